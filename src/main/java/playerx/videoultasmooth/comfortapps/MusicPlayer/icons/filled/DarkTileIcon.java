/*
 * Describes a tile item drawn as one filled path in an opaque color, with a 50 by 50 design size.
 * iconPath and iconPaint start null, so both must be assigned before draw or any setter runs.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.filled;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class DarkTileIcon extends RippleItem {

    public static int primaryColor = 0xff3a3355;
    public static float defaultHeight = 50;
    public static float defaultWidth = 50;
    public Paint iconPaint;
    public ShapePath iconPath;

    @Override
    public void setTranslateX(int translateX) {
        super.setTranslateX(translateX);
        // Path.transform maps the path's current coordinates in place; it does not map the design
        // coordinates.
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
