/*
 * Describes a single-path item in a 360 by 424.05 design space that fills shapePath with fillPaint
 * while visible. Its translate and resize overrides let the superclass update first and then
 * transform shapePath by the inherited matrix.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.graphics.icons.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class OutlineIconView extends RippleItem {

    public static float designWidth = 360.0f;
    public static float designHeight = 424.05f;

    public Paint fillPaint;

    /**
     * Alpha 0xff makes the fill fully opaque.
     */
    public static int fillColor = 0xff29243E;


    public OutlineIconPath shapePath;

    class OutlineIconPath extends Path {
        public OutlineIconPath() {
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (visible) {
            canvas.drawPath(shapePath, fillPaint);
        }
    }

    @Override
    public void setTranslateX(int translate) {
        super.setTranslateX(translate);
        shapePath.transform(matrix);
    }

    @Override
    public void setTranslateY(int translate) {
        super.setTranslateY(translate);
        shapePath.transform(matrix);
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        shapePath.transform(matrix);
    }
}
