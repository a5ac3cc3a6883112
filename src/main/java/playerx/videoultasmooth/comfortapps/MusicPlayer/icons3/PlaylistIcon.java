/*
 * Draws a playlist icon as three stacked shapes: a rounded frame, an inset body and a detail
 * outline. create makes a clip view and an item of the same dp size and links them. The
 * constructor scales each shape with the inherited matrix and sets an anti-aliased paint for it.
 * The translate and size overrides reapply the updated matrix to all three shapes. draw paints the
 * frame, body and detail in that order, only while the item is visible.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class PlaylistIcon extends RippleItem {

    /** The width the icon was designed at. */
    public static float iconWidth = 35f;

    /** The height the icon was designed at. */
    public static float iconHeight = 45f;


    // -- color values --

    public static int baseColor = 0xFF433C62;
    /**
     * Every colour here, baseColor above included, has alpha FF, so all three shapes are visible,
     * unlike the transparent frames in the sibling icons.
     */
    public static int bodyColor = 0xFF352F51;
    public static int detailColor = 0xFFD35D69;


    // -- color definitions --

    public Paint framePaint = new Paint();
    public Paint bodyPaint = new Paint();
    public Paint detailPaint = new Paint();

    /**
     * Create a new Ripple Icon.
     */
    public static RippleClipView create(Context context, boolean isClipped) {
        RippleClipView view = new RippleClipView(
                context,
                Ui.renderer.dp((int)iconWidth),
                Ui.renderer.dp((int)iconHeight)
        );
        // Matching the view's dp-converted size gives scales of dp(35)/35 and dp(45)/45, so the
        // outline fits the view.
        PlaylistIcon item = new PlaylistIcon(
                Ui.renderer.dp((int)iconWidth),
                Ui.renderer.dp((int)iconHeight),
                0,
                0
        );
        // Attaches the clip flag and the item to the view, then repeats the constructor's path and
        // paint choice.
        view.clipped = isClipped;
        view.item = item;
        item.path = item.frameShape;
        item.paint = item.framePaint;
        return view;
    }

    /**
     * Build the icon scaled to the given size and offset.
     */
    public PlaylistIcon(int width, int height, int xTrans, int yTrans) {
        this.width = width;
        this.height = height;
        // Float division: a width of 70 and a height of 90 give a scale of 2.0 on both axes.
        setTransform(width/iconWidth, height/iconHeight, xTrans, yTrans);

        frameShape.transform(matrix);
        framePaint.setColor(baseColor);
        framePaint.setAntiAlias(true);

        bodyShape.transform(matrix);
        bodyPaint.setColor(bodyColor);
        bodyPaint.setAntiAlias(true);

        // noteShape is filled with detailPaint, which holds detailColor.
        noteShape.transform(matrix);
        detailPaint.setColor(detailColor);
        detailPaint.setAntiAlias(true);

        // The inherited path and paint take the outer frame, not the body or the detail outline.
        path = frameShape;
        paint = framePaint;
    }

    /*********
     * TRANSLATE
     *********/

    @Override
    public void setTranslateX(int x) {
        // After the superclass updates the matrix, all three shapes must be transformed again, or
        // they would separate.
        super.setTranslateX(x);
        frameShape.transform(matrix);
        bodyShape.transform(matrix);
        noteShape.transform(matrix);
    }

    @Override
    public void setTranslateY(int y) {
        super.setTranslateY(y);
        frameShape.transform(matrix);
        bodyShape.transform(matrix);
        noteShape.transform(matrix);
    }

    /*********
     * SIZE
     *********/

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        frameShape.transform(matrix);
        bodyShape.transform(matrix);
        noteShape.transform(matrix);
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
            // Painting order stacks the body over the frame, leaving a 2-unit border, and the
            // detail outline over the body.
            canvas.drawPath(frameShape, framePaint);
            canvas.drawPath(bodyShape, bodyPaint);
            canvas.drawPath(noteShape, detailPaint);
        }
    }

    /*********
     * ICON COMPONENTS
     *********/

    public FrameShape frameShape = new FrameShape();
    class FrameShape extends Path {
        public FrameShape() {
            super();

            // Traces a 35 by 45 rectangle with corners of radius 11, starting on the right edge at
            // y 11.
            moveTo(35.0f, 11.0f);
            lineTo(35.0f, 34.0f);
            quadTo(35.0f, 45.0f, 24.0f, 45.0f);
            lineTo(11.0f, 45.0f);
            quadTo(0.0f, 45.0f, 0.0f, 34.0f);
            lineTo(0.0f, 11.0f);
            quadTo(0.0f, 0.0f, 11.0f, 0.0f);
            lineTo(24.0f, 0.0f);
            quadTo(35.0f, 0.0f, 35.0f, 11.0f);
        }
    }

    public BodyShape bodyShape = new BodyShape();
    class BodyShape extends Path {
        public BodyShape() {
            super();

            // Traces the frame inset by 2 on each side, from x 2 to 33 and y 2 to 43, with corners
            // of radius 9.
            moveTo(33.0f, 11.0f);
            lineTo(33.0f, 34.0f);
            quadTo(33.0f, 43.0f, 24.0f, 43.0f);
            lineTo(11.0f, 43.0f);
            quadTo(2.0f, 43.0f, 2.0f, 34.0f);
            lineTo(2.0f, 11.0f);
            quadTo(2.0f, 2.0f, 11.0f, 2.0f);
            lineTo(24.0f, 2.0f);
            quadTo(33.0f, 2.0f, 33.0f, 11.0f);
        }
    }

    public NoteShape noteShape = new NoteShape();
    class NoteShape extends Path {
        public NoteShape() {
            super();

            // Traces a single closed outline: a stem from x 14.95 to 19.25 running down to y 43,
            // the body's bottom edge, a crossbar from x 11.45 to 23.55 between y 16.65 and 21, and
            // a top that curves up to y 8.9 and out to x 23.55.
            moveTo(23.55f, 21.0f);
            lineTo(19.25f, 21.0f);
            lineTo(19.25f, 43.0f);
            lineTo(14.95f, 43.0f);
            lineTo(14.95f, 21.0f);
            lineTo(11.5f, 21.0f);
            lineTo(11.45f, 20.95f);
            lineTo(11.45f, 16.65f);
            lineTo(14.9f, 16.65f);
            lineTo(14.9f, 14.5f);
            quadTo(14.9f, 12.2f, 16.45f, 10.55f);
            quadTo(18.0f, 8.9f, 20.15f, 8.9f);
            lineTo(23.55f, 8.9f);
            lineTo(23.55f, 13.15f);
            lineTo(20.15f, 13.15f);
            quadTo(19.8f, 13.15f, 19.5f, 13.55f);
            quadTo(19.25f, 13.95f, 19.25f, 14.45f);
            lineTo(19.25f, 16.65f);
            lineTo(23.55f, 16.65f);
            lineTo(23.55f, 21.0f);
        }
    }
}
