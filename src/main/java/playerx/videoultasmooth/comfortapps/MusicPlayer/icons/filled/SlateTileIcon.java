/*
 * Holds an opaque color and a 50 by 50 design size for a one-path tile item. draw and the three
 * setters dereference iconPath and iconPaint, which start null, so both must be assigned first.
 * Each setter remaps iconPath in place once the base class has updated.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.filled;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class SlateTileIcon extends RippleItem {

    public static int primaryColor = 0xff5b507c;
    public static float defaultHeight = 50;
    public static float defaultWidth = 50;
    public Paint iconPaint;
    public ShapePath iconPath;

    @Override
    public void setTranslateX(int translateX) {
        super.setTranslateX(translateX);
        iconPath.transform(matrix);
    }

    @Override
    public void setTranslateY(int translateY) {
        super.setTranslateY(translateY);
        iconPath.transform(matrix);
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        iconPath.transform(matrix);
    }

    @Override
    public void draw(Canvas canvas) {
        if (visible) {
            canvas.drawPath(iconPath, iconPaint);
        }
    }

    class ShapePath extends Path {}
}
