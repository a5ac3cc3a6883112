/*
 * Keeps its box in RippleItem's width, height and translate fields, and draw fills that box each
 * time it is visible, so moving it only takes new translate values.
 */
package playerx.videoultasmooth.comfortapps.Views;

import android.graphics.Canvas;
import android.graphics.Paint;

import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

/**
 * A filled rectangle at (x, y), used for row backgrounds and divider lines.
 */
public class FilledRect extends RippleItem {

    public FilledRect(float width, float height, float x, float y) {
        this.width = width;
        this.height = height;
        translateX = x;
        translateY = y;

        // A new Paint draws opaque black until setColor is called.
        paint = new Paint();
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        if (visible)
            canvas.drawRect(translateX, translateY, translateX + width, translateY + height, paint);
    }
}
