/*
 * Draws a close button as four paths layered in a 50 by 50 design space: a full square, a rounded
 * square, a rounded ring and an X. The constructor scales that space to the requested pixel size
 * through the inherited matrix, gives each path its own anti-aliased paint, and points the
 * inherited path and paint at the frame square. The translate and size overrides pass the matrix,
 * as updated by the superclass, to every path, and draw paints all four in order. createView sizes
 * the icon in dp and wraps it in a ripple view.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class CloseIcon extends RippleItem {
    /**
     * Colour ints are ARGB. An alpha byte of 00, as here and in innerColor, makes the frame and
     * inner fills invisible, so only the ring and cross show. The constructor reads these statics
     * once, so changing them affects only icons built afterwards.
     */
    public static int backgroundColor = 0x00FFFFFF;
    public static int crossColor = 0xFFFFFFFF;
    /**
     * Design-space size the path coordinates are written in; the constructor divides the requested
     * size by these to get the scale factors.
     */
    public static float baseHeight = 50;
    public static int innerColor = 0x00FFFFFF;
    public static int outlineColor = 0xFFD35D69;
    public static float baseWidth = 50;
    public Paint crossPaint = new Paint();
    public CrossShape cross = new CrossShape();
    public Paint framePaint = new Paint();
    public FrameShape frame = new FrameShape();
    public Paint innerPaint = new Paint();
    public InnerShape inner = new InnerShape();
    public Paint outlinePaint = new Paint();
    public OutlineShape outline = new OutlineShape();

    /**
     * Twelve-point X centred near (25, 25). Each arm is a strip about 2 units wide, and the last
     * point returns to the first to close the outline.
     */
    class CrossShape extends Path {
        public CrossShape() {
            moveTo(31.0f, 17.3f);
            lineTo(33.0f, 19.3f);
            lineTo(27.25f, 25.05f);
            lineTo(32.95f, 30.75f);
            lineTo(30.95f, 32.75f);
            lineTo(25.25f, 27.05f);
            lineTo(19.15f, 33.2f);
            lineTo(17.15f, 31.2f);
            lineTo(23.25f, 25.05f);
            lineTo(17.05f, 18.85f);
            lineTo(19.05f, 16.85f);
            lineTo(25.25f, 23.05f);
            lineTo(31.0f, 17.3f);
        }
    }

    /**
     * Two rounded squares traced in opposite directions, one over 7..43 and one over 5..45. With
     * the default nonzero winding fill the inner area cancels, so only the 2-unit band between
     * them is painted, giving a ring rather than a solid tile.
     */
    class OutlineShape extends Path {
        public OutlineShape() {
            moveTo(43.0f, 18.0f);
            quadTo(43.0f, 7.0f, 32.0f, 7.0f);
            lineTo(18.0f, 7.0f);
            quadTo(7.0f, 7.0f, 7.0f, 18.0f);
            lineTo(7.0f, 32.0f);
            quadTo(7.0f, 43.0f, 18.0f, 43.0f);
            lineTo(32.0f, 43.0f);
            quadTo(43.0f, 43.0f, 43.0f, 32.0f);
            lineTo(43.0f, 18.0f);
            moveTo(45.0f, 18.0f);
            lineTo(45.0f, 32.0f);
            quadTo(45.0f, 45.0f, 32.0f, 45.0f);
            lineTo(18.0f, 45.0f);
            quadTo(5.0f, 45.0f, 5.0f, 32.0f);
            lineTo(5.0f, 18.0f);
            quadTo(5.0f, 5.0f, 18.0f, 5.0f);
            lineTo(32.0f, 5.0f);
            quadTo(45.0f, 5.0f, 45.0f, 18.0f);
        }
    }

    /**
     * Rounded square over 5..45 with 11-unit corners, covering the area the ring encloses and the
     * ring itself.
     */
    class InnerShape extends Path {
        public InnerShape() {
            moveTo(45.0f, 34.0f);
            quadTo(45.0f, 45.0f, 34.0f, 45.0f);
            lineTo(16.0f, 45.0f);
            quadTo(5.0f, 45.0f, 5.0f, 34.0f);
            lineTo(5.0f, 16.0f);
            quadTo(5.0f, 5.0f, 16.0f, 5.0f);
            lineTo(34.0f, 5.0f);
            quadTo(45.0f, 5.0f, 45.0f, 16.0f);
            lineTo(45.0f, 34.0f);
        }
    }

    /**
     * Covers the whole 50 by 50 design space, so after scaling it matches the requested width and
     * height.
     */
    class FrameShape extends Path {
        public FrameShape() {
            moveTo(50.0f, 50.0f);
            lineTo(0.0f, 50.0f);
            lineTo(0.0f, 0.0f);
            lineTo(50.0f, 0.0f);
            lineTo(50.0f, 50.0f);
        }
    }

    public CloseIcon(int w, int h, int x, int y) {
        this.width = w;
        this.height = h;
        // map the 50x50 design space onto the requested size
        setTransform(((float) w) / baseWidth, ((float) h) / baseHeight, x, y);
        // Example: w = 100, h = 75 passes factors 2.0 and 1.5, so the icon stretches unevenly
        // whenever the requested size is not square. Every path must get this same matrix; one
        // left out would stay in 50-unit design coordinates.
        this.frame.transform(this.matrix);
        this.framePaint.setColor(backgroundColor);
        this.framePaint.setAntiAlias(true);
        this.inner.transform(this.matrix);
        this.innerPaint.setColor(innerColor);
        this.innerPaint.setAntiAlias(true);
        this.outline.transform(this.matrix);
        this.outlinePaint.setColor(outlineColor);
        this.outlinePaint.setAntiAlias(true);
        this.cross.transform(this.matrix);
        this.crossPaint.setColor(crossColor);
        this.crossPaint.setAntiAlias(true);
        // The inherited path and paint fields point at the full-bounds frame square.
        this.path = this.frame;
        this.paint = this.framePaint;
    }

    /**
     * dp converts the 50-unit base size to pixels for the current density. The icon is built at
     * offset 0, 0 because it fills its own view, and clipped is copied onto the view unchanged.
     */
    public static RippleClipView createView(Context context, boolean clipped) {
        int w = Ui.renderer.dp((int) baseWidth);
        int h = Ui.renderer.dp((int) baseHeight);
        RippleClipView view = new RippleClipView(context, w, h);
        CloseIcon icon = new CloseIcon(w, h, 0, 0);
        view.clipped = clipped;
        view.item = icon;
        icon.path = icon.frame;
        icon.paint = icon.framePaint;
        return view;
    }

    /**
     * super runs first so the matrix holds the new offset before each path is transformed with it.
     */
    @Override
    public void setTranslateX(int v) {
        super.setTranslateX(v);
        this.frame.transform(this.matrix);
        this.inner.transform(this.matrix);
        this.outline.transform(this.matrix);
        this.cross.transform(this.matrix);
    }

    /**
     * Same order as the translate overrides: super updates the matrix for the new size, then each
     * of the four paths is transformed.
     */
    @Override
    public void setSize(int w, int h) {
        super.setSize(w, h);
        this.frame.transform(this.matrix);
        this.inner.transform(this.matrix);
        this.outline.transform(this.matrix);
        this.cross.transform(this.matrix);
    }

    /**
     * Paint order sets the stacking: frame, then inner, ring and cross, each over the previous
     * one. Nothing is drawn while visible is false.
     */
    @Override
    public void draw(Canvas canvas) {
        if (this.visible) {
            canvas.drawPath(this.frame, this.framePaint);
            canvas.drawPath(this.inner, this.innerPaint);
            canvas.drawPath(this.outline, this.outlinePaint);
            canvas.drawPath(this.cross, this.crossPaint);
        }
    }

    /**
     * super runs first so the paths are transformed with the matrix that already holds the new
     * vertical offset.
     */
    @Override
    public void setTranslateY(int v) {
        super.setTranslateY(v);
        this.frame.transform(this.matrix);
        this.inner.transform(this.matrix);
        this.outline.transform(this.matrix);
        this.cross.transform(this.matrix);
    }
}
