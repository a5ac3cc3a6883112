/*
 * Declares a 360 by 640 item drawn as one path in an opaque color. EmptyPath adds nothing to Path,
 * and no geometry is added here. iconPath and iconPaint start null and must be set before draw or
 * the setters run; each setter remaps iconPath by matrix after the base class updates.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class ScreenIcon extends RippleItem {

    public static int primaryColor = 0xff29243e;
    public static float defaultHeight = 640f;
    public static float defaultWidth = 360f;
    public Paint iconPaint;
    public EmptyPath iconPath;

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

    class EmptyPath extends Path{}
}
