/*
 * Draws a pause icon as three stacked shapes: a rounded frame and two vertical bars. create makes
 * a clip view and an item of matching dp size and links them. The constructor scales each shape
 * with the inherited matrix and gives it an anti-aliased paint. The translate and size overrides
 * reapply the updated matrix to all three shapes together. draw paints the frame, then the right
 * bar, then the left bar, only while the item is visible.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class PauseIcon extends RippleItem {

    /** The width the icon was designed at. */
    public static float iconWidth = 53f;

    /** The height the icon was designed at. */
    public static float iconHeight = 88.3f;


    // -- color values --

    public static int baseColor = 0x00D35D69;
    /**
     * baseColor above has alpha 00, so the frame is invisible when filled. barColor and
     * detailColor have alpha FF, so only the two bars show.
     */
    public static int barColor = 0xFFFFFFFF;
    public static int detailColor = 0xFFFFFFFF;


    // -- color definitions --

    public Paint framePaint = new Paint();
    public Paint rightBarPaint = new Paint();
    public Paint leftBarPaint = new Paint();

    /**
     * Create a new Ripple Icon.
     */
    public static RippleClipView create(Context context, boolean isClipped) {
        // iconHeight is 88.3, so the (int) cast scales 88 units.
        RippleClipView view = new RippleClipView(
                context,
                Ui.renderer.dp((int)iconWidth),
                Ui.renderer.dp((int)iconHeight)
        );
        // The item gets the same width and height as the view, so its outline is scaled to the
        // view's bounds.
        PauseIcon item = new PauseIcon(
                Ui.renderer.dp((int)iconWidth),
                Ui.renderer.dp((int)iconHeight),
                0,
                0
        );
        // The path and paint set after the clip flag and item repeat the constructor's own
        // assignments.
        view.clipped = isClipped;
        view.item = item;
        item.path = item.frameShape;
        item.paint = item.framePaint;
        return view;
    }

    /**
     * Build the icon scaled to the given size and offset.
     */
    public PauseIcon(int width, int height, int xTrans, int yTrans) {
        this.width = width;
        this.height = height;
        // The design height is 88.3 while create passes a height converted from 88. For a height
        // of 176, the y scale is 176/88.3, about 1.993, which puts the frame's bottom edge at 176.
        setTransform(width/iconWidth, height/iconHeight, xTrans, yTrans);

        frameShape.transform(matrix);
        framePaint.setColor(baseColor);
        framePaint.setAntiAlias(true);

        rightBarShape.transform(matrix);
        rightBarPaint.setColor(barColor);
        rightBarPaint.setAntiAlias(true);

        leftBarShape.transform(matrix);
        leftBarPaint.setColor(detailColor);
        leftBarPaint.setAntiAlias(true);

        // The frame outline and its paint become the inherited path and paint. The bars are drawn
        // only by draw.
        path = frameShape;
        paint = framePaint;
    }

    /*********
     * TRANSLATE
     *********/

    @Override
    public void setTranslateX(int x) {
        // The three shapes are transformed after the superclass has updated the matrix, so the
        // bars keep their place inside the frame.
        super.setTranslateX(x);
        frameShape.transform(matrix);
        rightBarShape.transform(matrix);
        leftBarShape.transform(matrix);
    }

    @Override
    public void setTranslateY(int y) {
        super.setTranslateY(y);
        frameShape.transform(matrix);
        rightBarShape.transform(matrix);
        leftBarShape.transform(matrix);
    }

    /*********
     * SIZE
     *********/

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        frameShape.transform(matrix);
        rightBarShape.transform(matrix);
        leftBarShape.transform(matrix);
    }

    /*********
     * DRAW
     *********/

    /**
     * Draws every shape with its paint while the item is visible.
     */
    @Override
    public void draw(Canvas canvas) {
        if (visible) {
            // The left bar takes detailColor and the right bar takes barColor. Both are white now,
            // so changing only one recolours only one bar.
            canvas.drawPath(frameShape, framePaint);
            canvas.drawPath(rightBarShape, rightBarPaint);
            canvas.drawPath(leftBarShape, leftBarPaint);
        }
    }

    /*********
     * ICON COMPONENTS
     *********/

    public FrameShape frameShape = new FrameShape();
    class FrameShape extends Path {
        public FrameShape() {
            super();

            // Traces the 53 by 88.3 rectangle with corners of radius 13. Each quadTo uses the
            // sharp corner as its control point.
            moveTo(40.0f, 0.0f);
            quadTo(53.0f, 0.0f, 53.0f, 13.0f);
            lineTo(53.0f, 75.3f);
            quadTo(53.0f, 88.3f, 40.0f, 88.3f);
            lineTo(13.0f, 88.3f);
            quadTo(0.0f, 88.3f, 0.0f, 75.3f);
            lineTo(0.0f, 13.0f);
            quadTo(0.0f, 0.0f, 13.0f, 0.0f);
            lineTo(40.0f, 0.0f);
        }
    }

    public RightBarShape rightBarShape = new RightBarShape();
    class RightBarShape extends Path {
        public RightBarShape() {
            super();

            // Traces a bar from x 29.5 to 33.5 and y 31.7 to 56.65 with corners of radius about 1.
            // The left bar mirrors it at x 19.5 to 23.5, so the pair centres on x 26.5, half of
            // 53.
            moveTo(33.05f, 32.15f);
            quadTo(33.5f, 32.6f, 33.5f, 33.2f);
            lineTo(33.5f, 55.15f);
            quadTo(33.5f, 55.75f, 33.05f, 56.2f);
            quadTo(32.6f, 56.65f, 32.0f, 56.65f);
            lineTo(31.0f, 56.65f);
            quadTo(30.4f, 56.65f, 29.95f, 56.2f);
            quadTo(29.5f, 55.75f, 29.5f, 55.15f);
            lineTo(29.5f, 33.2f);
            quadTo(29.5f, 32.6f, 29.95f, 32.15f);
            quadTo(30.4f, 31.7f, 31.0f, 31.7f);
            lineTo(32.0f, 31.7f);
            quadTo(32.6f, 31.7f, 33.05f, 32.15f);
        }
    }

    public LeftBarShape leftBarShape = new LeftBarShape();
    class LeftBarShape extends Path {
        public LeftBarShape() {
            super();

            moveTo(23.05f, 32.15f);
            quadTo(23.5f, 32.6f, 23.5f, 33.2f);
            lineTo(23.5f, 55.15f);
            quadTo(23.5f, 55.75f, 23.05f, 56.2f);
            quadTo(22.6f, 56.65f, 22.0f, 56.65f);
            lineTo(21.0f, 56.65f);
            quadTo(20.4f, 56.65f, 19.95f, 56.2f);
            quadTo(19.5f, 55.75f, 19.5f, 55.15f);
            lineTo(19.5f, 33.2f);
            quadTo(19.5f, 32.6f, 19.95f, 32.15f);
            quadTo(20.4f, 31.7f, 21.0f, 31.7f);
            lineTo(22.0f, 31.7f);
            quadTo(22.6f, 31.7f, 23.05f, 32.15f);
        }
    }
}
