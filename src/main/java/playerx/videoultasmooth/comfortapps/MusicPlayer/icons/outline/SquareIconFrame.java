/*
 * Fills one path with one paint while visible is set, and after each superclass size or
 * translation call rewrites that path in place with the inherited matrix so the shape tracks the
 * change. FramePath is a plain Path subclass with no shape of its own.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.outline;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class SquareIconFrame extends RippleItem {

    /**
     * Alpha 0xFC is 252 of 255, so nearly opaque.
     */
    public static int defaultColor = 0xFCD35D69;
    public static float defaultWidth = 69f;
    public static float defaultHeight = 69f;

    public Paint framePaint;
    public FramePath framePath;

    class FramePath extends Path{
    }

    @Override
    public void setTranslateX(int dx) {
        super.setTranslateX(dx);
        framePath.transform(matrix);
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        framePath.transform(matrix);
    }

    @Override
    public void setTranslateY(int dy) {
        super.setTranslateY(dy);
        framePath.transform(matrix);
    }

    @Override
    public void draw(Canvas canvas) {
        if (visible) {
            canvas.drawPath(framePath, framePaint);

        }
    }
}
