/*
 * Declares a 50 by 50 tile item painted as a single path in an opaque color. Each setter lets the
 * base class update first and then maps iconPath through matrix. iconPath and iconPaint have no
 * initial value, so they must be set before use.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.filled;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class GrayTileIcon extends RippleItem {

    public static int primaryColor = 0xffc15560;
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

    class ShapePath extends Path{}

}
