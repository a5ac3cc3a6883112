/*
 * Draws a 40 by 40 glyph from four filled paths, each with its own paint: a transparent background
 * square, a long diagonal bar, a short diagonal bar meeting it in a V, and a rounded-square ring
 * around them. The constructor scales every path through the inherited matrix, and the setter
 * overrides reapply the matrix to all four after the superclass call. draw paints in field order,
 * so the ring goes last, over the bars, only while visible.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.outline;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class ComposedIcon extends RippleItem {

    /**
     * Alpha 0x00 makes the background square invisible; both bars are opaque white, and the ring's
     * 0xFC alpha is 252 of 255.
     */
    public static int defaultColor = 0x00D35D69;
    public static int highlightColor = 0xFFFFFFFF;
    public static int accentColor = 0xFFFFFFFF;
    public static int shadowColor = 0xFCD35D69;
    public static float defaultWidth = 40f;
    public static float defaultHeight = 40f;

    public Paint basePaint = new Paint();
    public BackgroundPath basePath = new BackgroundPath();
    public Paint accentPaint = new Paint();
    public SlashPath accentPath = new SlashPath();
    public Paint highlightPaint = new Paint();
    public PausePath highlightPath = new PausePath();
    public Paint shadowPaint = new Paint();
    public RoundedSquarePath shadowPath = new RoundedSquarePath();

    /**
     * The superclass runs first, then Path.transform rewrites all four paths in place with the
     * resulting matrix; a path missing from any setter would be left behind.
     */
    @Override
    public void setTranslateX(int dx) {
        super.setTranslateX(dx);
        this.basePath.transform(this.matrix);
        this.accentPath.transform(this.matrix);
        this.highlightPath.transform(this.matrix);
        this.shadowPath.transform(this.matrix);
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        this.basePath.transform(this.matrix);
        this.accentPath.transform(this.matrix);
        this.highlightPath.transform(this.matrix);
        this.shadowPath.transform(this.matrix);
    }

    @Override
    public void setTranslateY(int dy) {
        super.setTranslateY(dy);
        this.basePath.transform(this.matrix);
        this.accentPath.transform(this.matrix);
        this.highlightPath.transform(this.matrix);
        this.shadowPath.transform(this.matrix);
    }

    /**
     * Worked example: width 80 and height 40 give ratios 80/40 = 2 and 40/40 = 1, each divided
     * separately and in float.
     */
    public ComposedIcon(int width, int height, int dx, int dy) {
        this.width = width;
        this.height = height;
        // scale the paths from their design size to the requested size
        this.setTransform(this.width / ComposedIcon.defaultWidth, this.height / ComposedIcon.defaultHeight, dx, dy);
        this.basePath.transform(this.matrix);
        this.basePaint.setColor(ComposedIcon.defaultColor);
        this.basePaint.setAntiAlias(true);
        this.accentPath.transform(this.matrix);
        this.accentPaint.setColor(ComposedIcon.accentColor);
        this.accentPaint.setAntiAlias(true);
        this.highlightPath.transform(this.matrix);
        this.highlightPaint.setColor(ComposedIcon.highlightColor);
        this.highlightPaint.setAntiAlias(true);
        this.shadowPath.transform(this.matrix);
        this.shadowPaint.setColor(ComposedIcon.shadowColor);
        this.shadowPaint.setAntiAlias(true);
        // The background square, covering the whole design box, becomes the inherited path and
        // paint.
        this.path = this.basePath;
        this.paint = this.basePaint;
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.visible) {
            canvas.drawPath(this.basePath, this.basePaint);
            canvas.drawPath(this.accentPath, this.accentPaint);
            canvas.drawPath(this.highlightPath, this.highlightPaint);
            canvas.drawPath(this.shadowPath, this.shadowPaint);
        }
    }

    class BackgroundPath extends Path {

        public BackgroundPath() {
            this.moveTo(40f, 0f);
            this.lineTo(40f, 40f);
            this.lineTo(0f, 40f);
            this.lineTo(0f, 0f);
            this.lineTo(40f, 0f);
        }
    }

    /**
     * Two contours: an inner rounded square from 7 to 33 with 6-unit corners, traced left along
     * the top, then down, right and up, and an outer one from 5 to 35 with 8-unit corners, traced
     * the opposite way. Under Path's default winding fill the opposite directions cancel inside
     * the inner contour, so only a 2-unit ring is filled; tracing both the same way would fill the
     * whole square.
     */
    class RoundedSquarePath extends Path {

        public RoundedSquarePath()
        {
            this.moveTo(27f, 7f);
            this.lineTo(13f, 7f);
            this.quadTo(7f, 7f, 7f, 13f);
            this.lineTo(7f, 27f);
            this.quadTo(7f, 33f, 13f, 33f);
            this.lineTo(27f, 33f);
            this.quadTo(33f, 33f, 33f, 27f);
            this.lineTo(33f, 13f);
            this.quadTo(33f, 7f, 27f, 7f);
            this.moveTo(27f, 5f);
            this.quadTo(35f, 5f, 35f, 13f);
            this.lineTo(35f, 27f);
            this.quadTo(35f, 35f, 27f, 35f);
            this.lineTo(13f, 35f);
            this.quadTo(5f, 35f, 5f, 27f);
            this.lineTo(5f, 13f);
            this.quadTo(5f, 5f, 13f, 5f);
            this.lineTo(27f, 5f);
        }
    }

    /**
     * Bar about 2 units thick (corners offset 1.4 on each axis) running from a midpoint near
     * (27.5, 14.65) down-left to one near (16.9, 25.25).
     */
    class SlashPath extends Path {

        public SlashPath() {
            this.moveTo(28.2f, 15.35f);
            this.lineTo(17.6f, 25.95f);
            this.lineTo(16.2f, 24.55f);
            this.lineTo(26.8f, 13.95f);
            this.lineTo(28.2f, 15.35f);
        }

    }

    /**
     * Shorter bar of the same thickness from a midpoint near (12.55, 19.7) down-right to one near
     * (18.2, 25.35), where it meets the lower end of SlashPath.
     */
    class PausePath extends Path {

      public PausePath() {
            this.moveTo(17.5f, 26.05f);
            this.lineTo(11.85f, 20.4f);
            this.lineTo(13.25f, 19f);
            this.lineTo(18.9f, 24.65f);
            this.lineTo(17.5f, 26.05f);
        }
    }
}
