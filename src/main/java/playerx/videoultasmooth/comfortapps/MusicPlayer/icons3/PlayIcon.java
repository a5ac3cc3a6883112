/*
 * Draws a play icon as three stacked shapes: a rounded frame, an inset body and a rounded
 * triangle. create makes a clip view and an item of matching dp size and links them. The
 * constructor scales every shape with the inherited matrix and gives each one an anti-aliased
 * paint. The translate and size overrides reapply the updated matrix to all three shapes together.
 * draw paints them only while the item is visible.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class PlayIcon extends RippleItem {

    /** The width the icon was designed at. */
    public static float iconWidth = 53f;

    /** The height the icon was designed at. */
    public static float iconHeight = 88.3f;


    // -- color values --

    public static int baseColor = 0x00D35D69;
    /**
     * baseColor above and bodyColor both have alpha 00, so the frame and body are filled
     * transparent. Only the triangle, in detailColor with alpha FF, shows.
     */
    public static int bodyColor = 0x0054497C;
    public static int detailColor = 0xFFFFFFFF;


    // -- color definitions --

    public Paint framePaint = new Paint();
    public Paint bodyPaint = new Paint();
    public Paint trianglePaint = new Paint();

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
        // The width and height match the view's, so the item's matrix scales the design outline
        // onto the view's bounds.
        PlayIcon item = new PlayIcon(
                Ui.renderer.dp((int)iconWidth),
                Ui.renderer.dp((int)iconHeight),
                0,
                0
        );
        view.clipped = isClipped;
        view.item = item;
        // These assignments repeat the constructor's own choice of frame path and paint.
        item.path = item.frameShape;
        item.paint = item.framePaint;
        return view;
    }

    /**
     * Build the icon scaled to the given size and offset.
     */
    public PlayIcon(int width, int height, int xTrans, int yTrans) {
        this.width = width;
        this.height = height;
        // Float division: a width of 106 gives an x scale of 2.0. The y scale divides by 88.3, not
        // the 88 that create converts.
        setTransform(width/iconWidth, height/iconHeight, xTrans, yTrans);

        frameShape.transform(matrix);
        framePaint.setColor(baseColor);
        framePaint.setAntiAlias(true);

        bodyShape.transform(matrix);
        bodyPaint.setColor(bodyColor);
        bodyPaint.setAntiAlias(true);

        triangleShape.transform(matrix);
        trianglePaint.setColor(detailColor);
        trianglePaint.setAntiAlias(true);

        // The outer frame becomes the inherited path and paint, whatever colours the inner shapes
        // have.
        path = frameShape;
        paint = framePaint;
    }

    /*********
     * TRANSLATE
     *********/

    @Override
    public void setTranslateX(int x) {
        super.setTranslateX(x);
        // The matrix is updated by the superclass first. All three shapes must follow, or the
        // triangle would shift against the frame.
        frameShape.transform(matrix);
        bodyShape.transform(matrix);
        triangleShape.transform(matrix);
    }

    @Override
    public void setTranslateY(int y) {
        super.setTranslateY(y);
        frameShape.transform(matrix);
        bodyShape.transform(matrix);
        triangleShape.transform(matrix);
    }

    /*********
     * SIZE
     *********/

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        frameShape.transform(matrix);
        bodyShape.transform(matrix);
        triangleShape.transform(matrix);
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
            // The body is drawn over the frame and the triangle over both, so the triangle stays
            // on top.
            canvas.drawPath(frameShape, framePaint);
            canvas.drawPath(bodyShape, bodyPaint);
            canvas.drawPath(triangleShape, trianglePaint);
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

    public BodyShape bodyShape = new BodyShape();
    class BodyShape extends Path {
        public BodyShape() {
            super();

            // Traces the frame inset by 2.5 on each side, from x 2.5 to 50.5 and y 2.5 to 85.8,
            // with corners of radius 11.5.
            moveTo(39.0f, 2.5f);
            quadTo(50.5f, 2.5f, 50.5f, 14.0f);
            lineTo(50.5f, 74.3f);
            quadTo(50.5f, 85.8f, 39.0f, 85.8f);
            lineTo(14.0f, 85.8f);
            quadTo(2.5f, 85.8f, 2.5f, 74.3f);
            lineTo(2.5f, 14.0f);
            quadTo(2.5f, 2.5f, 14.0f, 2.5f);
            lineTo(39.0f, 2.5f);
        }
    }

    public TriangleShape triangleShape = new TriangleShape();
    class TriangleShape extends Path {
        public TriangleShape() {
            super();

            // Traces a right-pointing triangle from x 20.85 to about 33.7 and y 33.5 to 54.85. The
            // final quadTo with control point (35, 44.1) rounds the tip.
            moveTo(32.35f, 46.3f);
            lineTo(24.4f, 54.2f);
            quadTo(23.8f, 54.85f, 22.95f, 54.85f);
            quadTo(22.1f, 54.85f, 21.45f, 54.2f);
            quadTo(20.9f, 53.65f, 20.85f, 52.95f);
            lineTo(20.85f, 35.25f);
            lineTo(20.9f, 35.25f);
            quadTo(21.0f, 34.6f, 21.45f, 34.1f);
            quadTo(22.1f, 33.5f, 22.95f, 33.5f);
            quadTo(23.8f, 33.5f, 24.4f, 34.1f);
            lineTo(32.35f, 41.75f);
            quadTo(35.0f, 44.1f, 32.35f, 46.3f);
        }
    }
}
