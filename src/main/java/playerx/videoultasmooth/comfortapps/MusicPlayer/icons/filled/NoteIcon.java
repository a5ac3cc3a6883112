/*
 * Draws a glyph of three filled paths in a 30 by 30 design box: a transparent frame, a curved band
 * built from quadratic segments, and a small four-sided shape beside the band's upper end. The
 * constructor scales the paths to the requested size through the inherited matrix and gives each
 * its own paint, and the three setter overrides reapply the matrix to every path after the
 * superclass call. draw paints frame, band, then small shape, in that order, only while visible.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.filled;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class NoteIcon extends RippleItem {

    /**
     * Same RGB as the other two colors but alpha 0x00, so the frame fill is invisible.
     */
    public static int defaultColor = 0x00968FAC;
    /**
     * accentColor and highlightColor hold the same opaque value, so band and small shape look
     * alike unless one static is changed before construction.
     */
    public static int accentColor = 0xFF968FAC;
    public static int highlightColor = 0xFF968FAC;
    public static float defaultWidth = 30f;
    public static float defaultHeight = 30f;

    public Paint framePaint = new Paint();
    public FramePath framePath = new FramePath();

    public Paint accentPaint = new Paint();
    public NoteHeadPath notePath = new NoteHeadPath();

    public Paint highlightPaint = new Paint();
    public NoteStemPath stemPath = new NoteStemPath();

    /**
     * The superclass runs first, then Path.transform rewrites each path's points in place with the
     * resulting matrix; any path added to the icon needs a line here and in the other two setters.
     */
    @Override
    public void setTranslateX(int dx) {
        super.setTranslateX(dx);
        this.framePath.transform(this.matrix);
        this.notePath.transform(this.matrix);
        this.stemPath.transform(this.matrix);
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        this.framePath.transform(this.matrix);
        this.notePath.transform(this.matrix);
        this.stemPath.transform(this.matrix);
    }

    @Override
    public void setTranslateY(int dy) {
        super.setTranslateY(dy);
        this.framePath.transform(this.matrix);
        this.notePath.transform(this.matrix);
        this.stemPath.transform(this.matrix);
    }

    /**
     * Worked example: width 45 and height 60 give ratios 45/30 = 1.5 and 60/30 = 2, each computed
     * in float because the defaults are floats.
     */
    public NoteIcon(int width, int height, int dx, int dy) {
        this.width = width;
        this.height = height;
        // scale the paths from their design size to the requested size
        this.setTransform(this.width / NoteIcon.defaultWidth, this.height / NoteIcon.defaultHeight, dx, dy);
        this.framePath.transform(this.matrix);
        this.framePaint.setColor(NoteIcon.defaultColor);
        this.framePaint.setAntiAlias(true);
        this.notePath.transform(this.matrix);
        this.accentPaint.setColor(NoteIcon.accentColor);
        this.accentPaint.setAntiAlias(true);
        this.stemPath.transform(this.matrix);
        this.highlightPaint.setColor(NoteIcon.highlightColor);
        this.highlightPaint.setAntiAlias(true);

        // The frame, covering the whole design box, becomes the inherited path and paint instead
        // of the band or the small shape.
        this.path = this.framePath;
        this.paint = this.framePaint;
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.visible) {
            canvas.drawPath(this.framePath, this.framePaint);
            canvas.drawPath(this.notePath, this.accentPaint);
            canvas.drawPath(this.stemPath, this.highlightPaint);

        }
    }

    /**
     * Spans x -0.25 to 29.75, so the box sits a quarter unit left of the origin while keeping its
     * 30-unit width.
     */
    class FramePath extends Path {

        public FramePath() {
            this.moveTo(29.75f, 30f);
            this.lineTo(-0.25f, 30f);
            this.lineTo(-0.25f, 0f);
            this.lineTo(29.75f, 0f);
            this.lineTo(29.75f, 30f);
        }
    }

    /**
     * One closed band: the outer edge runs from (20.45, 20.5) round through (6.1, 15.2) to the
     * top, and the inner edge returns through (7.5, 15.2), so the band is about 1.4 units thick at
     * its left; the open stretch between (16.65, 6.3) and (22.25, 17.6) leaves a gap at the upper
     * right.
     */
    class NoteHeadPath extends Path {

        public NoteHeadPath() {
            this.moveTo(20.45f, 20.5f);
            this.quadTo(21.75f, 19.25f, 22.25f, 17.6f);
            this.lineTo(23.45f, 18.8f);
            this.quadTo(22.75f, 20.25f, 21.5f, 21.55f);
            this.quadTo(20.6f, 22.45f, 19.6f, 23.05f);
            this.quadTo(17.65f, 24.25f, 15.1f, 24.2f);
            this.quadTo(11.35f, 24.25f, 8.65f, 21.6f);
            this.quadTo(6.05f, 19f, 6.1f, 15.2f);
            this.quadTo(6.05f, 12.7f, 7.2f, 10.7f);
            this.lineTo(8.7f, 8.8f);
            this.quadTo(11.35f, 6.15f, 15.15f, 6.15f);
            this.lineTo(15.2f, 6.15f);
            this.lineTo(16.65f, 6.3f);
            this.lineTo(16.4f, 7.75f);
            this.lineTo(15.05f, 7.65f);
            this.quadTo(11.95f, 7.7f, 9.8f, 9.85f);
            this.quadTo(8.9f, 10.75f, 8.35f, 11.8f);
            this.quadTo(7.5f, 13.3f, 7.5f, 15.2f);
            this.quadTo(7.55f, 18.3f, 9.75f, 20.5f);
            this.quadTo(11.95f, 22.7f, 15.05f, 22.75f);
            this.quadTo(16.9f, 22.7f, 18.5f, 21.95f);
            this.lineTo(20.45f, 20.5f);
        }
    }

    /**
     * Four points enclosing a shape that spans x 15.8 to 20.6 and y 3.75 to 9.9, closed back at
     * its start (20.6, 7.5).
     */
    class NoteStemPath extends Path {

        public NoteStemPath() {
            this.moveTo(20.6f, 7.5f);
            this.lineTo(15.8f, 9.9f);
            this.lineTo(16.7f, 5.2f);
            this.lineTo(16.85f, 3.75f);
            this.lineTo(20.6f, 7.5f);
        }
    }
}
