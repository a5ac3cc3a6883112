/*
 * Draws a ring with an unfilled center as one path in a single opaque color, inside a 110.4 square
 * design box. The constructor passes setTransform the ratio of requested to design size and maps
 * the path. Each setter remaps it after the base class updates. createIcon wraps a default-size
 * instance in a RippleClipView.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.shapes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class RingOutlineIcon extends RippleItem {

    public static int primaryColor = 0xffd35d69;
    public static float defaultHeight = 110.4f;
    public static float defaultWidth = 110.4f;
    public Paint iconPaint = new Paint();
    public RingOutlinePath iconPath = new RingOutlinePath();

    /**
     * For example, width 110 passes 110 / 110.4f, just under 1.0, as the horizontal ratio.
     */
    public RingOutlineIcon(int width, int height, int translateX, int translateY) {
        this.width = width;
        this.height = height;
        setTransform(width / defaultWidth, height / defaultHeight, translateX, translateY);

        iconPath.transform(matrix);
        iconPaint.setColor(primaryColor);
        iconPaint.setAntiAlias(true);

        this.path = iconPath;
        this.paint = iconPaint;
    }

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

    /**
     * Two subpaths: the outer circle of radius 55.2, traced clockwise on screen, then an inner
     * circle of radius 52.2, traced the opposite way. Under Path's default winding fill rule the
     * opposite directions cancel inside the inner circle, so only the 3-unit band is filled.
     * Tracing both the same way would fill the whole disk.
     */
    class RingOutlinePath extends Path {
        public RingOutlinePath() {
            moveTo(106.85f, 35.2f);
            quadTo(110.4f, 44.45f, 110.4f, 55.2f);
            quadTo(110.4f, 78.1f, 94.2f, 94.25f);
            quadTo(83.9f, 104.55f, 70.85f, 108.3f);
            quadTo(63.45f, 110.4f, 55.2f, 110.4f);
            quadTo(46.95f, 110.4f, 39.55f, 108.3f);
            quadTo(26.5f, 104.55f, 16.15f, 94.25f);
            quadTo(0f, 78.1f, 0f, 55.2f);
            quadTo(0f, 44.45f, 3.6f, 35.2f);
            quadTo(7.55f, 24.75f, 16.15f, 16.2f);
            quadTo(32.35f, 0f, 55.2f, 0f);
            quadTo(78.05f, 0f, 94.2f, 16.2f);
            quadTo(102.8f, 24.75f, 106.85f, 35.2f);
            // Starts a separate subpath. Without this moveTo, the inner circle would join the
            // outer one with a line segment.
            moveTo(104.05f, 36.3f);
            quadTo(100.2f, 26.4f, 92.1f, 18.3f);
            quadTo(76.8f, 3f, 55.2f, 3f);
            quadTo(33.6f, 3f, 18.25f, 18.3f);
            quadTo(10.15f, 26.4f, 6.4f, 36.3f);
            quadTo(3f, 45.05f, 3f, 55.2f);
            quadTo(3f, 76.85f, 18.25f, 92.1f);
            quadTo(28.05f, 101.85f, 40.4f, 105.4f);
            quadTo(47.4f, 107.4f, 55.2f, 107.4f);
            quadTo(63f, 107.4f, 70f, 105.4f);
            quadTo(82.35f, 101.85f, 92.1f, 92.1f);
            quadTo(107.4f, 76.85f, 107.4f, 55.2f);
            quadTo(107.4f, 45.05f, 104.05f, 36.3f);
        }
    }

    /**
     * The cast truncates 110.4 to 110, so the view and the item both get dp(110), and clip is
     * copied onto the view.
     */
    public static RippleClipView createIcon(Context context, boolean clip) {
        RippleClipView v = new RippleClipView(context, Ui.renderer.dp((int) defaultWidth), Ui.renderer.dp((int) defaultHeight));
        RingOutlineIcon icon = new RingOutlineIcon(Ui.renderer.dp((int) defaultWidth), Ui.renderer.dp((int) defaultHeight), 0, 0);
        v.clipped = clip;
        v.item = icon;
        icon.path = icon.iconPath;
        icon.paint = icon.iconPaint;
        return v;
    }
}
