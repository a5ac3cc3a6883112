/*
 * Fills one path with one paint while visible is set, and after each superclass size or
 * translation call rewrites the path's points in place with the inherited matrix so the shape
 * keeps up with the change. FramePath is Path with nothing added.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.filled;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class TileFrameAlt extends RippleItem {

    /**
     * Opaque ARGB color, alpha 0xFF.
     */
    public static int defaultColor = 0xFFD35D69;
    public static float defaultWidth = 50f;
    public static float defaultHeight = 50f;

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
