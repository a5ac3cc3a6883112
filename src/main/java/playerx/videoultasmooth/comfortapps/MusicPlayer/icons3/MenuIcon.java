/*
 * Builds a menu icon from five stacked shapes: a rounded frame, a vertical strip and three
 * horizontal bars. create builds a clip view and an item of the same dp-converted size and links
 * them. The constructor scales every shape with the inherited matrix and gives it its own
 * anti-aliased paint. The translate and size overrides reapply the updated matrix to all five
 * shapes so they stay aligned. draw paints them in a fixed order only while the item is visible.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class MenuIcon extends RippleItem {

    /** The width the icon was designed at. */
    public static float iconWidth = 40f;

    /** The height the icon was designed at. */
    public static float iconHeight = 62f;


    // -- color values --

    public static int baseColor = 0x0054497C;
    /**
     * baseColor above has alpha 00, so the frame is filled fully transparent. bodyColor and the
     * three bar colors have alpha FF and are opaque.
     */
    public static int bodyColor = 0xFF54497C;
    public static int topBarColor = 0xFFCCCCCC;
    public static int middleBarColor = 0xFFCCCCCC;
    public static int bottomBarColor = 0xFFCCCCCC;


    // -- color definitions --

    public Paint framePaint = new Paint();
    public Paint bodyPaint = new Paint();
    public Paint topBarPaint = new Paint();
    public Paint middleBarPaint = new Paint();
    public Paint bottomBarPaint = new Paint();

    /**
     * Create a new Ripple Icon.
     */
    public static RippleClipView create(Context context, boolean isClipped) {
        // The view and the item get the same dp-converted design size, so the item's scale is
        // dp(40)/40 by dp(62)/62 and the outline matches the view's bounds.
        RippleClipView view = new RippleClipView(
                context,
                Ui.renderer.dp((int)iconWidth),
                Ui.renderer.dp((int)iconHeight)
        );
        MenuIcon item = new MenuIcon(
                Ui.renderer.dp((int)iconWidth),
                Ui.renderer.dp((int)iconHeight),
                0,
                0
        );
        // Attaches the caller's clip flag and the new item to the view. The path and paint
        // assignments repeat what the constructor already set on the item.
        view.clipped = isClipped;
        view.item = item;
        item.path = item.frameShape;
        item.paint = item.framePaint;
        return view;
    }

    /**
     * Build the icon scaled to the given size and offset.
     */
    public MenuIcon(int width, int height, int xTrans, int yTrans) {
        this.width = width;
        this.height = height;
        // Float division gives the scale factors: a width of 80 and a height of 124 give 2.0 on
        // both axes.
        setTransform(width/iconWidth, height/iconHeight, xTrans, yTrans);

        // All five shape fields are initialised before this body runs, so each one can be
        // transformed in place here.
        frameShape.transform(matrix);
        framePaint.setColor(baseColor);
        framePaint.setAntiAlias(true);

        leftStripShape.transform(matrix);
        bodyPaint.setColor(bodyColor);
        bodyPaint.setAntiAlias(true);

        topBarShape.transform(matrix);
        topBarPaint.setColor(topBarColor);
        topBarPaint.setAntiAlias(true);

        middleBarShape.transform(matrix);
        middleBarPaint.setColor(middleBarColor);
        middleBarPaint.setAntiAlias(true);

        bottomBarShape.transform(matrix);
        bottomBarPaint.setColor(bottomBarColor);
        bottomBarPaint.setAntiAlias(true);

        // The frame outline and its paint become the inherited path and paint, so the superclass
        // works with the outer shape, not the bars.
        path = frameShape;
        paint = framePaint;
    }

    /*********
     * TRANSLATE
     *********/

    @Override
    public void setTranslateX(int x) {
        // The superclass updates the matrix first. Each of the five shapes must then be
        // transformed with it, or the parts would drift apart when drawn.
        super.setTranslateX(x);
        frameShape.transform(matrix);
        leftStripShape.transform(matrix);
        topBarShape.transform(matrix);
        middleBarShape.transform(matrix);
        bottomBarShape.transform(matrix);
    }

    @Override
    public void setTranslateY(int y) {
        super.setTranslateY(y);
        frameShape.transform(matrix);
        leftStripShape.transform(matrix);
        topBarShape.transform(matrix);
        middleBarShape.transform(matrix);
        bottomBarShape.transform(matrix);
    }

    /*********
     * SIZE
     *********/

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        frameShape.transform(matrix);
        leftStripShape.transform(matrix);
        topBarShape.transform(matrix);
        middleBarShape.transform(matrix);
        bottomBarShape.transform(matrix);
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
            // The order sets the stacking. The strip is painted over the transparent frame. The
            // bars, which span x 9 to 31, are painted last and cross the strip, which spans x 15
            // to 25.
            canvas.drawPath(frameShape, framePaint);
            canvas.drawPath(leftStripShape, bodyPaint);
            canvas.drawPath(topBarShape, topBarPaint);
            canvas.drawPath(middleBarShape, middleBarPaint);
            canvas.drawPath(bottomBarShape, bottomBarPaint);
        }
    }

    /*********
     * ICON COMPONENTS
     *********/

    public FrameShape frameShape = new FrameShape();
    class FrameShape extends Path {
        public FrameShape() {
            super();

            // Traces a 40 by 62 rectangle with corners of radius 11.5, using each sharp corner as
            // the quadTo control point.
            moveTo(11.5f, 0.0f);
            lineTo(28.5f, 0.0f);
            quadTo(40.0f, 0.0f, 40.0f, 11.5f);
            lineTo(40.0f, 50.5f);
            quadTo(40.0f, 62.0f, 28.5f, 62.0f);
            lineTo(11.5f, 62.0f);
            quadTo(0.0f, 62.0f, 0.0f, 50.5f);
            lineTo(0.0f, 11.5f);
            quadTo(0.0f, 0.0f, 11.5f, 0.0f);
        }
    }

    public LeftStripShape leftStripShape = new LeftStripShape();
    class LeftStripShape extends Path {
        public LeftStripShape() {
            super();

            // Traces a strip 10 wide from y 7.5 to 54.5 with corners of radius 3, centred on x 20
            // of the 40-unit width.
            moveTo(18.0f, 7.5f);
            lineTo(22.0f, 7.5f);
            quadTo(25.0f, 7.5f, 25.0f, 10.5f);
            lineTo(25.0f, 51.5f);
            quadTo(25.0f, 54.5f, 22.0f, 54.5f);
            lineTo(18.0f, 54.5f);
            quadTo(15.0f, 54.5f, 15.0f, 51.5f);
            lineTo(15.0f, 10.5f);
            quadTo(15.0f, 7.5f, 18.0f, 7.5f);
        }
    }

    public TopBarShape topBarShape = new TopBarShape();
    class TopBarShape extends Path {
        public TopBarShape() {
            super();

            // Traces a bar 2 units tall, from x 9 to 31 and centred on y 24, with ends rounded by
            // short quadTo arcs. The middle and bottom bars repeat this outline at y 31 and 37.5.
            moveTo(30.7f, 24.7f);
            quadTo(30.4f, 25.0f, 30.0f, 25.0f);
            lineTo(10.0f, 25.0f);
            quadTo(9.6f, 25.0f, 9.3f, 24.7f);
            quadTo(9.0f, 24.4f, 9.0f, 24.0f);
            quadTo(9.0f, 23.6f, 9.3f, 23.3f);
            quadTo(9.6f, 23.0f, 10.0f, 23.0f);
            lineTo(30.0f, 23.0f);
            quadTo(30.4f, 23.0f, 30.7f, 23.3f);
            lineTo(31.0f, 24.0f);
            lineTo(30.7f, 24.7f);
        }
    }

    public MiddleBarShape middleBarShape = new MiddleBarShape();
    class MiddleBarShape extends Path {
        public MiddleBarShape() {
            super();

            moveTo(30.7f, 31.7f);
            quadTo(30.4f, 32.0f, 30.0f, 32.0f);
            lineTo(10.0f, 32.0f);
            quadTo(9.6f, 32.0f, 9.3f, 31.7f);
            quadTo(9.0f, 31.4f, 9.0f, 31.0f);
            quadTo(9.0f, 30.6f, 9.3f, 30.3f);
            quadTo(9.6f, 30.0f, 10.0f, 30.0f);
            lineTo(30.0f, 30.0f);
            quadTo(30.4f, 30.0f, 30.7f, 30.3f);
            lineTo(31.0f, 31.0f);
            lineTo(30.7f, 31.7f);
        }
    }

    public BottomBarShape bottomBarShape = new BottomBarShape();
    class BottomBarShape extends Path {
        public BottomBarShape() {
            super();

            moveTo(30.7f, 38.2f);
            quadTo(30.4f, 38.5f, 30.0f, 38.5f);
            lineTo(10.0f, 38.5f);
            quadTo(9.6f, 38.5f, 9.3f, 38.2f);
            quadTo(9.0f, 37.9f, 9.0f, 37.5f);
            quadTo(9.0f, 37.1f, 9.3f, 36.8f);
            quadTo(9.6f, 36.5f, 10.0f, 36.5f);
            lineTo(30.0f, 36.5f);
            quadTo(30.4f, 36.5f, 30.7f, 36.8f);
            lineTo(31.0f, 37.5f);
            lineTo(30.7f, 38.2f);
        }
    }
}
