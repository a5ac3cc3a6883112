/*
 * Draws a 50 by 25 pill with a smaller filled circle inside its right end, as two paths each with
 * its own paint. The constructor scales both from the design box through the inherited matrix, the
 * setter overrides reapply that matrix after the superclass call, and draw paints the pill first
 * so the circle lands on top, only while visible.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.filled;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class RingIconAlt extends RippleItem {

    public static int defaultColor = 0xFF3A3355;
    /**
     * Opaque fill for the circle; the pill uses defaultColor.
     */
    public static int accentColor = 0xFF009772;
    public static float defaultHeight = 25f;
    public static float defaultWidth = 50f;

    public Paint framePaint = new Paint();
    public PillPath framePath = new PillPath();

    public Paint accentPaint = new Paint();
    public CirclePath circlePath = new CirclePath();

    /**
     * The superclass runs first, then Path.transform rewrites both paths' points in place with the
     * resulting matrix.
     */
    @Override
    public void setTranslateX(int dx) {
        super.setTranslateX(dx);
        this.framePath.transform(this.matrix);
        this.circlePath.transform(this.matrix);
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        this.framePath.transform(this.matrix);
        this.circlePath.transform(this.matrix);
    }

    @Override
    public void setTranslateY(int dy) {
        super.setTranslateY(dy);
        this.framePath.transform(this.matrix);
        this.circlePath.transform(this.matrix);
    }

    /**
     * The two ratios are computed separately in float: 100 by 50 gives 2 and 2, while 150 by 25
     * gives 3 and 1.
     */
    public RingIconAlt(int width, int height, int dx, int dy) {
        this.width = width;
        this.height = height;
        // scale the paths from their design size to the requested size
        this.setTransform(this.width / RingIconAlt.defaultWidth, this.height / RingIconAlt.defaultHeight, dx, dy);
        this.framePath.transform(this.matrix);
        this.framePaint.setColor(RingIconAlt.defaultColor);
        this.framePaint.setAntiAlias(true);
        this.circlePath.transform(this.matrix);
        this.accentPaint.setColor(RingIconAlt.accentColor);
        this.accentPaint.setAntiAlias(true);

        // The pill, covering the whole design box, becomes the inherited path and paint.
        this.path = this.framePath;
        this.paint = this.framePaint;
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.visible) {
            canvas.drawPath(this.framePath, this.framePaint);
            canvas.drawPath(this.circlePath, this.accentPaint);

        }
    }

    /**
     * Eight quadratic segments approximate a circle of radius 10.5 centred at (37.5, 12.5), the
     * centre of the pill's right cap, so it reaches x 27 to 48 and y 2 to 23, 2 units inside the
     * pill edge.
     */
    class CirclePath extends Path {

        public CirclePath() {
            this.moveTo(44.9f, 19.9f);
            this.quadTo(41.85f, 23f, 37.5f, 23f);
            this.quadTo(33.15f, 23f, 30.05f, 19.9f);
            this.quadTo(27f, 16.85f, 27f, 12.5f);
            this.quadTo(27f, 8.15f, 30.05f, 5.05f);
            this.quadTo(33.15f, 2f, 37.5f, 2f);
            this.quadTo(41.85f, 2f, 44.9f, 5.05f);
            this.quadTo(48f, 8.15f, 48f, 12.5f);
            this.quadTo(48f, 16.85f, 44.9f, 19.9f);

        }

    }

    /**
     * Straight edges from x 12.5 to 37.5 join two end caps of radius 12.5, each traced with
     * quadratic segments through 45-degree points such as (46.35, 21.35).
     */
    class PillPath extends Path {

        public PillPath() {
            this.moveTo(46.35f, 21.35f);
            this.quadTo(42.7f, 25f, 37.5f, 25f);
            this.lineTo(12.5f, 25f);
            this.quadTo(7.3f, 25f, 3.65f, 21.35f);
            this.quadTo(0f, 17.7f, 0f, 12.5f);
            this.quadTo(0f, 7.3f, 3.65f, 3.65f);
            this.quadTo(7.3f, 0f, 12.5f, 0f);
            this.lineTo(37.5f, 0f);
            this.quadTo(42.7f, 0f, 46.35f, 3.65f);
            this.quadTo(50f, 7.3f, 50f, 12.5f);
            this.quadTo(50f, 17.7f, 46.35f, 21.35f);

        }
    }
}
