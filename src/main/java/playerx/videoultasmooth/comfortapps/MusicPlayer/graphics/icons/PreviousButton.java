/*
 * Draws a previous-track icon as five filled paths layered in a 50 by 64 unit box: a full square
 * backdrop, a rounded frame, a smaller rounded panel, a left-pointing arrowhead and a thin
 * vertical bar beside it. The constructor scales the unit paths into pixels through the inherited
 * matrix. Each size or position setter reapplies the matrix to all five paths after the base class
 * updates it. create wraps the button in a RippleClipView sized from the same base box, so
 * Ui.renderer must already exist when it is called.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.graphics.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

/**
 * Previous-song button drawn as five stacked paths in a 50 by 64 unit box; each path is mapped to
 * pixels through the item matrix.
 */
public class PreviousButton extends RippleItem {

    // Path coordinates are given in this base box and scaled through the item matrix.
    public static float baseWidth = 50, baseHeight = 64;
    /**
     * Packed ARGB fill colors, one per path, read in the constructor; changing them later affects
     * only buttons built afterwards.
     */
    public static int squareColor = 0xFF54497C, outerColor = 0xFFD35D69, roundColor = 0xFF352E4D, triangleColor = 0xFF000000, stemColor = 0xFF000000;
    public Paint squarePaint = new Paint();
    public SquarePath squarePath = new SquarePath();
    public Paint outerPaint = new Paint();
    public OuterRoundedPath outerPath = new OuterRoundedPath();
    public Paint roundPaint = new Paint();
    public RoundedSquarePath roundPath = new RoundedSquarePath();
    public Paint trianglePaint = new Paint();
    public TrianglePath trianglePath = new TrianglePath();
    public Paint stemPaint = new Paint();
    public StemPath stemPath = new StemPath();

    static public RippleClipView create(Context context, boolean forToolbar) {
        // View and item both get the base box converted through dp, so the item fills the view
        // exactly; forToolbar is stored in the view's clipped flag.
        RippleClipView view = new RippleClipView(context, Ui.renderer.dp((int) baseWidth), Ui.renderer.dp((int) baseHeight));
        PreviousButton item = new PreviousButton(Ui.renderer.dp((int) baseWidth), Ui.renderer.dp((int) baseHeight), 0, 0);
        view.clipped = forToolbar;
        view.item = item;
        // The full square is exposed through the inherited path and paint fields, the same choice
        // the constructor already made.
        item.path = item.squarePath;
        item.paint = item.squarePaint;
        return view;
    }

    public PreviousButton(int width, int height, int x, int y) {
        this.width = width;
        this.height = height;
        // Scale factors map the base box onto the given size: width 100 and height 128 give
        // factors 2 and 2, while width 25 gives 0.5.
        this.setTransform(((float) width) / baseWidth, ((float) height) / baseHeight, x, y);
        // Path.transform with one argument rewrites the path's points in place, so each path now
        // holds pixel coordinates.
        this.squarePath.transform(this.matrix);
        this.squarePaint.setColor(squareColor);
        this.squarePaint.setAntiAlias(true);

        this.outerPath.transform(this.matrix);
        this.outerPaint.setColor(outerColor);
        this.outerPaint.setAntiAlias(true);

        this.roundPath.transform(this.matrix);
        this.roundPaint.setColor(roundColor);
        this.roundPaint.setAntiAlias(true);

        this.trianglePath.transform(this.matrix);
        this.trianglePaint.setColor(triangleColor);
        this.trianglePaint.setAntiAlias(true);

        this.stemPath.transform(this.matrix);
        this.stemPaint.setColor(stemColor);
        this.stemPaint.setAntiAlias(true);

        this.path = this.squarePath;
        this.paint = this.squarePaint;
    }

    @Override
    public void setTranslateX(int translateX) {
        // The base update runs first so the matrix handed to the paths reflects the new
        // translation; setTranslateY and setSize keep the same order.
        super.setTranslateX(translateX);
        this.squarePath.transform(this.matrix);
        this.outerPath.transform(this.matrix);
        this.roundPath.transform(this.matrix);
        this.trianglePath.transform(this.matrix);
        this.stemPath.transform(this.matrix);

    }

    @Override
    public void setTranslateY(int translateY) {
        super.setTranslateY(translateY);
        this.squarePath.transform(this.matrix);
        this.outerPath.transform(this.matrix);
        this.roundPath.transform(this.matrix);
        this.trianglePath.transform(this.matrix);
        this.stemPath.transform(this.matrix);

    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        this.squarePath.transform(this.matrix);
        this.outerPath.transform(this.matrix);
        this.roundPath.transform(this.matrix);
        this.trianglePath.transform(this.matrix);
        this.stemPath.transform(this.matrix);


    }

    @Override
    public void draw(Canvas canvas) {
        // Hidden items draw nothing. Order is back to front: square backdrop, frame, panel, then
        // arrowhead and bar on top.
        if (this.visible) {
            canvas.drawPath(this.squarePath, this.squarePaint);
            canvas.drawPath(this.outerPath, this.outerPaint);
            canvas.drawPath(this.roundPath, this.roundPaint);
            canvas.drawPath(this.trianglePath, this.trianglePaint);
            canvas.drawPath(this.stemPath, this.stemPaint);
        }
    }

    /**
     * Closed rectangle covering the whole base box.
     */
    class SquarePath extends Path {
        public SquarePath() {
            this.moveTo(50f, 64f);
            this.lineTo(0f, 64f);
            this.lineTo(0f, 0f);
            this.lineTo(50f, 0f);
            this.lineTo(50f, 64f);
        }
    }

    /**
     * Rounded rectangle inset 2 units from each edge, with 13-unit corners made by quadratic
     * curves whose control point is the corner itself.
     */
    class OuterRoundedPath extends Path {
        public OuterRoundedPath() {
            this.moveTo(48f, 15f);
            this.lineTo(48f, 49f);
            this.quadTo(48f, 62f, 35f, 62f);
            this.lineTo(15f, 62f);
            this.quadTo(2f, 62f, 2f, 49f);
            this.lineTo(2f, 15f);
            this.quadTo(2f, 2f, 15f, 2f);
            this.lineTo(35f, 2f);
            this.quadTo(48f, 2f, 48f, 15f);
        }
    }

    /**
     * Same shape inset 4 units with 11-unit corners, painted over the frame so a 2-unit ring of
     * the frame color stays visible.
     */
    class RoundedSquarePath extends Path {
        public RoundedSquarePath() {
            this.moveTo(46f, 15f);
            this.lineTo(46f, 49f);
            this.quadTo(46f, 60f, 35f, 60f);
            this.lineTo(15f, 60f);
            this.quadTo(4f, 60f, 4f, 49f);
            this.lineTo(4f, 15f);
            this.quadTo(4f, 4f, 15f, 4f);
            this.lineTo(35f, 4f);
            this.quadTo(46f, 4f, 46f, 15f);
        }
    }

    /**
     * Left-pointing arrowhead with its flat side at x 31.9 and a rounded tip near x 21 at
     * mid-height y 32.
     */
    class TrianglePath extends Path {
        public TrianglePath() {
            this.moveTo(31.9f, 24.3f);
            this.lineTo(31.9f, 39.8f);
            this.lineTo(31.85f, 39.8f);
            this.lineTo(31.4f, 40.8f);
            this.quadTo(30.8f, 41.35f, 30.05f, 41.35f);
            this.quadTo(29.3f, 41.35f, 28.8f, 40.8f);
            this.lineTo(21.8f, 34.15f);
            this.quadTo(19.45f, 32.15f, 21.8f, 30.2f);
            this.lineTo(28.8f, 23.2f);
            this.quadTo(29.3f, 22.65f, 30.05f, 22.65f);
            this.quadTo(30.8f, 22.65f, 31.4f, 23.2f);
            this.quadTo(31.85f, 23.7f, 31.9f, 24.3f);
        }
    }

    /**
     * Vertical bar 2 units wide, x 18.25 to 20.25, spanning y 22.75 to 41.2, just left of the
     * arrowhead tip.
     */
    class StemPath extends Path {
        public StemPath() {
            this.moveTo(20.25f, 40.2f);
            this.lineTo(19.95f, 40.9f);
            this.lineTo(19.25f, 41.2f);
            this.quadTo(18.85f, 41.2f, 18.55f, 40.9f);
            this.quadTo(18.25f, 40.6f, 18.25f, 40.2f);
            this.lineTo(18.25f, 23.75f);
            this.quadTo(18.25f, 23.35f, 18.55f, 23.05f);
            this.quadTo(18.85f, 22.75f, 19.25f, 22.75f);
            this.quadTo(19.65f, 22.75f, 19.95f, 23.05f);
            this.lineTo(20.25f, 23.75f);
            this.lineTo(20.25f, 40.2f);
        }
    }
}
