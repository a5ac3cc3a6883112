/*
 * Draws a disk with a small dot near its top in a 122.4 square design box. The disk uses
 * primaryColor, whose alpha byte is zero, so on its own it paints nothing visible. The dot uses an
 * opaque accent color and is drawn on top. The constructor maps both paths with the shared matrix,
 * and each setter maps them again, so the dot stays in place on the disk. createIcon wraps a new
 * default-size instance in a RippleClipView.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.shapes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class DotCircleIcon extends RippleItem {

    public static int primaryColor = 0x00d35d69;
    public static int accentColor = 0xfff35d69;
    public static float defaultHeight = 122.4f;
    public static float defaultWidth = 122.4f;
    public Paint iconPaint = new Paint();
    public CirclePath iconPath = new CirclePath();

    public Paint accentPaint = new Paint();
    public DotPath accentPath = new DotPath();

    /**
     * The ratios passed to setTransform are requested size over design size. For example, width
     * 244 gives 244 / 122.4f, about 1.99.
     */
    public DotCircleIcon(int width, int height, int translateX, int translateY) {
        this.width = width;
        this.height = height;
        setTransform(width / defaultWidth, height / defaultHeight, translateX, translateY);
        iconPath.transform(matrix);

        iconPaint.setColor(primaryColor);
        iconPaint.setAntiAlias(true);

        accentPath.transform(matrix);

        accentPaint.setColor(accentColor);
        accentPaint.setAntiAlias(true);

        // The base-class path and paint point at the disk, not the dot, so anything RippleItem
        // does with path uses the full circle.
        this.path = iconPath;
        this.paint = iconPaint;
    }

    @Override
    public void setTranslateX(int translateX) {
        super.setTranslateX(translateX);
        iconPath.transform(matrix);
        accentPath.transform(matrix);
    }

    @Override
    public void setTranslateY(int translateY) {
        super.setTranslateY(translateY);
        iconPath.transform(matrix);
        accentPath.transform(matrix);
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        iconPath.transform(matrix);
        accentPath.transform(matrix);
    }

    /**
     * The dot is drawn after the disk so it stays on top where they overlap. Nothing is drawn
     * while visible is false.
     */
    @Override
    public void draw(Canvas canvas) {
        if (visible) {
            canvas.drawPath(iconPath, iconPaint);
            canvas.drawPath(accentPath, accentPaint);
        }
    }

    /**
     * Approximates a circle of radius 61.2 centered at (61.2, 61.2) with twelve quadratic
     * segments. It starts and ends at (118.45, 39.05) on the right side.
     */
    class CirclePath extends Path {
        public CirclePath() {
            moveTo(118.45f, 39.05f);
            quadTo(122.4f, 49.3f, 122.4f, 61.2f);
            quadTo(122.4f, 86.6f, 104.45f, 104.5f);
            quadTo(93f, 115.9f, 78.55f, 120.05f);
            quadTo(70.35f, 122.4f, 61.2f, 122.4f);
            quadTo(52.05f, 122.4f, 43.85f, 120.05f);
            quadTo(29.4f, 115.9f, 17.9f, 104.5f);
            quadTo(0f, 86.6f, 0f, 61.2f);
            quadTo(0f, 49.3f, 4f, 39.05f);
            quadTo(8.35f, 27.45f, 17.9f, 17.95f);
            quadTo(35.85f, 0f, 61.2f, 0f);
            quadTo(86.55f, 0f, 104.45f, 17.95f);
            quadTo(113.95f, 27.45f, 118.45f, 39.05f);
        }
    }

    /**
     * A circle of radius 6 centered at (61.2, 7.2). It lies on the disk's vertical center line,
     * with its top 1.2 units below the disk's top edge.
     */
    class DotPath extends Path {
        public DotPath() {
            moveTo(65.4f, 11.4f);
            quadTo(63.65f, 13.2f, 61.2f, 13.2f);
            quadTo(58.7f, 13.2f, 56.9f, 11.4f);
            quadTo(55.2f, 9.7f, 55.2f, 7.2f);
            quadTo(55.2f, 4.75f, 56.9f, 2.95f);
            quadTo(58.7f, 1.2f, 61.2f, 1.2f);
            quadTo(63.65f, 1.2f, 65.4f, 2.95f);
            quadTo(67.2f, 4.75f, 67.2f, 7.2f);
            quadTo(67.2f, 9.7f, 65.4f, 11.4f);
        }
    }

    /**
     * The cast truncates 122.4 to 122 before dp conversion, so the view and the item both get
     * dp(122), and the item's ratio becomes dp(122) / 122.4. clip is stored on the view unchanged.
     */
    public static RippleClipView createIcon(Context context, boolean clip) {
        RippleClipView v = new RippleClipView(context, Ui.renderer.dp((int) defaultWidth), Ui.renderer.dp((int) defaultHeight));
        DotCircleIcon icon = new DotCircleIcon(Ui.renderer.dp((int) defaultWidth), Ui.renderer.dp((int) defaultHeight), 0, 0);
        v.clipped = clip;
        v.item = icon;
        icon.path = icon.iconPath;
        icon.paint = icon.iconPaint;
        return v;
    }
}
