/*
 * Icon made of one filled path, with a 359.45 by 60 design size and a single fill colour.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

/**
 * Draws one path, outline, with fillPaint. Each translate or size change passes the inherited matrix
 * to it again.
 */
public class OutlineIcon extends RippleItem {
    public static float baseHeight = 60;
    public static int fillColor = 0xFF2E2844;
    /**
     * This width is not a whole number, so an int cast of it would drop the 0.45.
     */
    public static float baseWidth = 359.45f;
    public Paint fillPaint;
    public OutlineShape outline;

    @Override
    public void setTranslateX(int v) {
        super.setTranslateX(v);
        outline.transform(matrix);
    }

    @Override
    public void setSize(int w, int h) {
        super.setSize(w, h);
        outline.transform(matrix);
    }

    @Override
    public void draw(Canvas canvas) {
        if (visible) {
            canvas.drawPath(outline, fillPaint);
        }
    }

    @Override
    public void setTranslateY(int v) {
        super.setTranslateY(v);
        outline.transform(matrix);
    }

    class OutlineShape extends Path {
    }
}
