/*
 * Draws a single opaque capsule in a 13 by 28 design box. The constructor passes setTransform the
 * ratio of requested to design size and maps the path once. Each size or position setter maps it
 * again after the base class updates. createIcon wraps a default-size instance in a RippleClipView
 * and passes clip through.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.shapes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class PillIcon extends RippleItem {

    public static int primaryColor = 0xffd35d69;
    public static float defaultHeight = 28;
    public static float defaultWidth = 13;
    public Paint iconPaint = new Paint();
    public PillPath iconPath = new PillPath();

    /**
     * For a 26 by 56 request, the ratios are 26 / 13f = 2.0 and 56 / 28f = 2.0, so the capsule
     * keeps its proportions. Unequal ratios are passed as they are.
     */
    public PillIcon(int width, int height, int translateX, int translateY) {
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
     * Only the capsule is painted, and only while visible is true.
     */
    @Override
    public void draw(Canvas canvas) {
        if (visible) {
            canvas.drawPath(iconPath, iconPaint);
        }
    }

    /**
     * A rounded rectangle 13 wide and 28 tall. Its corner radius of 6.5 is half the width, so the
     * ends are semicircular, and the straight sides run from y 6.5 to 21.5.
     */
    class PillPath extends Path {
        public PillPath() {
            moveTo(11.1f, 1.9f);
            quadTo(13f, 3.8f, 13f, 6.5f);
            lineTo(13f, 21.5f);
            quadTo(13f, 24.2f, 11.1f, 26.1f);
            quadTo(9.2f, 28f, 6.5f, 28f);
            quadTo(3.8f, 28f, 1.9f, 26.1f);
            quadTo(0f, 24.2f, 0f, 21.5f);
            lineTo(0f, 6.5f);
            quadTo(0f, 3.8f, 1.9f, 1.9f);
            quadTo(3.8f, 0f, 6.5f, 0f);
            quadTo(9.2f, 0f, 11.1f, 1.9f);
        }
    }

    /**
     * 13 and 28 are whole numbers, so the cast loses nothing and the item's ratios are dp(13) / 13
     * and dp(28) / 28.
     */
    public static RippleClipView createIcon(Context context, boolean clip) {
        RippleClipView v = new RippleClipView(context, Ui.renderer.dp((int) defaultWidth), Ui.renderer.dp((int) defaultHeight));
        PillIcon icon = new PillIcon(Ui.renderer.dp((int) defaultWidth), Ui.renderer.dp((int) defaultHeight), 0, 0);
        v.clipped = clip;
        v.item = icon;
        icon.path = icon.iconPath;
        icon.paint = icon.iconPaint;
        return v;
    }
}
