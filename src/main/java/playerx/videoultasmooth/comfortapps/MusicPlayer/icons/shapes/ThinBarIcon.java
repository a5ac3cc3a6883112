/*
 * Draws a thin vertical bar with rounded ends in a 3 by 160 design box, using one opaque color.
 * The constructor passes the ratio of requested to design size to setTransform. Each setter remaps
 * the path after the base class updates. createIcon wraps a default-size instance in a
 * RippleClipView.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.shapes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class ThinBarIcon extends RippleItem {

    public static int primaryColor = 0xff54497c;
    public static float defaultHeight = 160;
    public static float defaultWidth = 3;
    public Paint iconPaint = new Paint();
    public BarPath iconPath = new BarPath();

    /**
     * A 6 by 160 request passes ratios of 2.0 and 1.0. The two axes are scaled independently.
     */
    public ThinBarIcon(int width, int height, int translateX, int translateY) {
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

    /**
     * Only the bar is painted, and only while visible is true.
     */
    @Override
    public void draw(Canvas canvas) {
        if (visible) {
            canvas.drawPath(iconPath, iconPaint);
        }
    }

    /**
     * A 3 by 160 outline with corners rounded at radius 1.5, which is half the width. The straight
     * sides run from y 1.5 to 158.5.
     */
    class BarPath extends Path {
        public BarPath() {
            moveTo(2.55f, 0.45f);
            quadTo(3f, 0.9f, 3f, 1.5f);
            lineTo(3f, 158.5f);
            quadTo(3f, 159.1f, 2.55f, 159.55f);
            lineTo(1.5f, 160f);
            quadTo(0.9f, 160f, 0.45f, 159.55f);
            quadTo(0f, 159.1f, 0f, 158.5f);
            lineTo(0f, 1.5f);
            quadTo(0f, 0.9f, 0.45f, 0.45f);
            quadTo(0.9f, 0f, 1.5f, 0f);
            quadTo(2.1f, 0f, 2.55f, 0.45f);
        }
    }

    /**
     * 3 and 160 are whole numbers, so the cast is exact and the ratios are dp(3) / 3 and dp(160) /
     * 160.
     */
    public static RippleClipView createIcon(Context context, boolean clip) {
        RippleClipView v = new RippleClipView(context, Ui.renderer.dp((int) defaultWidth), Ui.renderer.dp((int) defaultHeight));
        ThinBarIcon icon = new ThinBarIcon(Ui.renderer.dp((int) defaultWidth), Ui.renderer.dp((int) defaultHeight), 0, 0);
        v.clipped = clip;
        v.item = icon;
        icon.path = icon.iconPath;
        icon.paint = icon.iconPaint;
        return v;
    }
}
