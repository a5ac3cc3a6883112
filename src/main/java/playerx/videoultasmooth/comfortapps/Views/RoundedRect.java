package playerx.videoultasmooth.comfortapps.Views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

/**
 * A filled rounded rectangle at (x, y). Its path also serves callers as a clip.
 */
public class RoundedRect extends RippleItem {

    public RoundedRect(float width, float height, float x, float y, float radius) {
        this(width, height, x, y, radius, radius, radius, radius);
    }

    /**
     * The radii go clockwise from the top-left corner: top-left, top-right, bottom-right,
     * bottom-left.
     */
    public RoundedRect(float width, float height, float x, float y,
                        float topLeft, float topRight, float bottomRight, float bottomLeft) {
        this.width = width;
        this.height = height;
        translateX = x;
        translateY = y;

        paint = new Paint();
        paint.setAntiAlias(true);

        path = new Path();
        path.addRoundRect(new RectF(x, y, x + width, y + height),
                new float[]{topLeft, topLeft, topRight, topRight,
                        bottomRight, bottomRight, bottomLeft, bottomLeft},
                Path.Direction.CW);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        if (visible)
            canvas.drawPath(path, paint);
    }
}
