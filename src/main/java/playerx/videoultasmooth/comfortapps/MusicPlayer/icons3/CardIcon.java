/*
 * Draws a rounded card outline as a single ripple item. The constructor scales the fixed 53 by
 * 88.3 design outline to the requested size and offset through the inherited matrix. The translate
 * and size overrides then reapply that matrix to the outline after the superclass has updated it.
 * The same outline and paint also fill the inherited path and paint fields, and draw fills the
 * outline only while the item is visible.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons3;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class CardIcon extends RippleItem {

    /** The width the icon was designed at. */
    public static float iconWidth = 53f;

    /** The height the icon was designed at. */
    public static float iconHeight = 88.3f;


    // -- color values --

    public static int baseColor = 0xFFD35D69;


    // -- color definitions --

    public Paint framePaint = new Paint();

    /**
     * Build the icon scaled to the given size and offset.
     */
    public CardIcon(int width, int height, int xTrans, int yTrans) {
        this.width = width;
        this.height = height;
        // iconWidth is a float, so this is float division: a width of 106 gives an x scale of 2.0.
        setTransform(width/iconWidth, height/iconHeight, xTrans, yTrans);

        // Field initialisers run before this constructor body, so frameShape already exists here
        // and is transformed in place into the scaled size.
        frameShape.transform(matrix);
        framePaint.setColor(baseColor);
        framePaint.setAntiAlias(true);

        path = frameShape;
        paint = framePaint;
    }

    /*********
     * TRANSLATE
     *********/

    @Override
    public void setTranslateX(int x) {
        super.setTranslateX(x);
        frameShape.transform(matrix);
    }

    @Override
    public void setTranslateY(int y) {
        super.setTranslateY(y);
        frameShape.transform(matrix);
    }

    /*********
     * SIZE
     *********/

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        frameShape.transform(matrix);
    }

    /*********
     * DRAW
     *********/

    /**
     * Draws the frame while the item is visible.
     */
    @Override
    public void draw(Canvas canvas) {
        if (visible) {
            canvas.drawPath(frameShape, framePaint);
        }
    }

    /*********
     * ICON COMPONENTS
     *********/

    public FrameShape frameShape = new FrameShape();
    public class FrameShape extends Path {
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
}
