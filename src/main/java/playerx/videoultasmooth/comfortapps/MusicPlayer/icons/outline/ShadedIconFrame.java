/*
 * Fills one path with one paint, only while visible; each size or translation setter runs the
 * superclass first, then transforms the path in place with the inherited matrix so its points
 * follow the change. FramePath is Path with nothing added.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.outline;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class ShadedIconFrame extends RippleItem {

    /**
     * ARGB with alpha 0xFC, 252 of 255, nearly opaque.
     */
    public static int defaultColor = 0xFC372F4F;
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
