/*
 * Draws a round badge with a check mark: a translucent white disc with an opaque white tick over
 * it, both built as paths in a 24.7 by 24.7 design space. The constructor turns the requested
 * pixel size into x and y scale factors, passes them to setTransform, and then transforms both
 * paths by the inherited matrix. create wraps a dp-sized instance at offset 0,0 in a
 * RippleClipView of the same size. After each translate or resize, the superclass runs first and
 * then both paths are transformed again, so the disc and the tick move together.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.graphics.icons.controls.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class CheckCircleIcon extends RippleItem {

    public static float designWidth = 24.7f;
    public static float designHeight = 24.7f;
    /**
     * Alpha 0x33 is 51 of 255, so the disc is about 20 percent opaque white.
     */
    public static int fillColor = 0x33FFFFFF;
    public static int iconColor = 0xffffffff;
    public Paint fillPaint = new Paint();

    public CirclePath circlePath = new CirclePath();

    public Paint iconPaint = new Paint();

    public CheckMarkPath checkPath = new CheckMarkPath();

    /**
     * Eight quadratic segments around the centre 12.35,12.35 with a radius of 12.35 approximate a
     * circle that fills the design box.
     */
    class CirclePath extends Path {
        public CirclePath() {
            moveTo(21.05f, 21.05f);
            quadTo(17.45f, 24.7f, 12.35f, 24.7f);
            quadTo(7.25f, 24.7f, 3.6f, 21.05f);
            quadTo(0.0f, 17.45f, 0.0f, 12.35f);
            quadTo(0.0f, 7.25f, 3.6f, 3.6f);
            quadTo(7.25f, 0.0f, 12.35f, 0.0f);
            quadTo(17.45f, 0.0f, 21.05f, 3.6f);
            quadTo(24.7f, 7.25f, 24.7f, 12.35f);
            quadTo(24.7f, 17.45f, 21.05f, 21.05f);
        }
    }

    /**
     * One closed outline whose arms are about 1.45 units thick, from the short left stroke at
     * 4.65,12.45 to the long right stroke ending at 20.05,8.15.
     */
    class CheckMarkPath extends Path {
        public CheckMarkPath() {
            moveTo(8.7f, 16.55f);
            lineTo(8.75f, 16.55f);
            lineTo(4.65f, 12.45f);
            lineTo(6.1f, 11.0f);
            lineTo(10.2f, 15.1f);
            lineTo(18.6f, 6.7f);
            lineTo(20.05f, 8.15f);
            lineTo(10.15f, 18.0f);
            lineTo(8.7f, 16.55f);
        }
    }

    public static RippleClipView create(Context context, boolean clipShape) {
        // The cast truncates 24.7 to 24 before dp, so if dp(24) returned 24 the constructor would
        // scale by 24/24.7, about 0.97, and the drawing would fit the clip.
        RippleClipView clip = new RippleClipView(context, Ui.renderer.dp((int) designWidth), Ui.renderer.dp((int) designHeight));
        CheckCircleIcon item = new CheckCircleIcon(Ui.renderer.dp((int) designWidth), Ui.renderer.dp((int) designHeight), 0, 0);
        clip.clipped = clipShape;
        clip.item = item;
        item.path = item.circlePath;
        item.paint = item.fillPaint;
        return clip;
    }

    public CheckCircleIcon(int width, int height, int xOffset, int yOffset) {
        this.width = width;
        this.height = height;
        float xScale = width / designWidth;
        float yScale = height / designHeight;
        setTransform(xScale, yScale, xOffset, yOffset);

        circlePath.transform(matrix);

        fillPaint.setColor(fillColor);
        fillPaint.setAntiAlias(true);

        checkPath.transform(matrix);
        iconPaint.setColor(iconColor);
        iconPaint.setAntiAlias(true);

        // The inherited path and paint point at the disc and its fill only, not at the tick.
        path = circlePath;
        paint = fillPaint;
    }

    @Override
    public void draw(Canvas canvas) {
        if (visible) {
            canvas.drawPath(circlePath, fillPaint);
            canvas.drawPath(checkPath, iconPaint);
        }
    }

    @Override
    public void setTranslateX(int translate) {
        super.setTranslateX(translate);
        circlePath.transform(matrix);
        checkPath.transform(matrix);
    }

    @Override
    public void setTranslateY(int translate) {
        super.setTranslateY(translate);
        circlePath.transform(matrix);
        checkPath.transform(matrix);
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        circlePath.transform(matrix);
        checkPath.transform(matrix);
    }
}
