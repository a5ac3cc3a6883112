/*
 * Draws a list glyph as four filled paths: a 30 by 34.95 rectangle frame and three equal
 * horizontal bars stacked inside it. The constructor scales every path from that design box to the
 * requested size through the inherited matrix, and each setter override reapplies the matrix to
 * all four paths after the superclass call. draw paints the frame first and the bars over it, and
 * only while visible is set.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.filled;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class ListIcon extends RippleItem {

    /**
     * ARGB color whose alpha byte is 0x00, so the frame is filled fully transparent and only the
     * bars show.
     */
    public static int defaultColor = 0x00D35D69;
    /**
     * Alpha 0xFC is 252 of 255, so the bars are nearly opaque; the three bar colors start equal
     * but are separate statics that the constructor reads, so each can be changed alone before an
     * icon is built.
     */
    public static int barColor = 0xFCFFFFFF;
    public static int barColor2 = 0xFCFFFFFF;
    public static int barColor3 = 0xFCFFFFFF;
    public static float defaultHeight = 34.95f;
    public static float defaultWidth = 30f;

    public Paint framePaint = new Paint();
    public FramePath framePath = new FramePath();

    public Paint topBarPaint = new Paint();
    public TopBarPath topBarPath = new TopBarPath();
    public Paint middleBarPaint = new Paint();
    public MiddleBarPath middleBarPath = new MiddleBarPath();
    public Paint bottomBarPaint = new Paint();
    public BottomBarPath bottomBarPath = new BottomBarPath();

    @Override
    public void setTranslateX(int dx) {
        super.setTranslateX(dx);
        this.framePath.transform(this.matrix);
        this.topBarPath.transform(this.matrix);
        this.middleBarPath.transform(this.matrix);
        this.bottomBarPath.transform(this.matrix);
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        this.framePath.transform(this.matrix);
        this.topBarPath.transform(this.matrix);
        this.middleBarPath.transform(this.matrix);
        this.bottomBarPath.transform(this.matrix);
    }

    @Override
    public void setTranslateY(int dy) {
        super.setTranslateY(dy);
        this.framePath.transform(this.matrix);
        this.topBarPath.transform(this.matrix);
        this.middleBarPath.transform(this.matrix);
        this.bottomBarPath.transform(this.matrix);
    }

    /**
     * Worked example: width 60 and height 70 give ratios 60/30 = 2 and 70/34.95 ≈ 2.003; an int
     * divided by a float default is float division, so width 45 gives 1.5 rather than 1. The paths
     * are field initializers, so they already exist when this body transforms them.
     */
    public ListIcon(int width, int height, int dx, int dy) {
        this.width = width;
        this.height = height;
        // scale the paths from their design size to the requested size
        this.setTransform(this.width / ListIcon.defaultWidth, this.height / ListIcon.defaultHeight, dx, dy);
        this.framePath.transform(this.matrix);
        this.framePaint.setColor(ListIcon.defaultColor);
        this.framePaint.setAntiAlias(true);
        this.topBarPath.transform(this.matrix);
        this.topBarPaint.setColor(ListIcon.barColor);
        this.topBarPaint.setAntiAlias(true);
        this.middleBarPath.transform(this.matrix);
        this.middleBarPaint.setColor(ListIcon.barColor2);
        this.middleBarPaint.setAntiAlias(true);
        this.bottomBarPath.transform(this.matrix);
        this.bottomBarPaint.setColor(ListIcon.barColor3);
        this.bottomBarPaint.setAntiAlias(true);

        // The inherited path and paint point at the frame, the shape covering the whole design
        // box, rather than at a bar.
        this.path = this.framePath;
        this.paint = this.framePaint;
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.visible) {
            canvas.drawPath(this.framePath, this.framePaint);
            canvas.drawPath(this.topBarPath, this.topBarPaint);
            canvas.drawPath(this.middleBarPath, this.middleBarPaint);
            canvas.drawPath(this.bottomBarPath, this.bottomBarPaint);
        }
    }

    class FramePath extends Path {

        public FramePath() {

            this.moveTo(30f, 34.95f);
            this.lineTo(0f, 34.95f);
            this.lineTo(0f, 0f);
            this.lineTo(30f, 0f);
            this.lineTo(30f, 34.95f);
        }

    }

    /**
     * Each bar spans x 10 to 20 and is 2 units tall; the three start at y 12.05, 16.45 and 20.9,
     * leaving gaps of 2.4 and 2.45 between them.
     */
    class TopBarPath extends Path {

        public TopBarPath() {
            this.moveTo(20f, 12.05f);
            this.lineTo(20f, 14.05f);
            this.lineTo(10f, 14.05f);
            this.lineTo(10f, 12.05f);
            this.lineTo(20f, 12.05f);
        }

    }

    class MiddleBarPath extends Path {

        public MiddleBarPath() {
            this.moveTo(20f, 16.45f);
            this.lineTo(20f, 18.45f);
            this.lineTo(10f, 18.45f);
            this.lineTo(10f, 16.45f);
            this.lineTo(20f, 16.45f);
        }
    }

    class BottomBarPath extends Path {

        public BottomBarPath() {
            this.moveTo(20f, 20.9f);
            this.lineTo(20f, 22.9f);
            this.lineTo(10f, 22.9f);
            this.lineTo(10f, 20.9f);
            this.lineTo(20f, 20.9f);
        }
    }
}
