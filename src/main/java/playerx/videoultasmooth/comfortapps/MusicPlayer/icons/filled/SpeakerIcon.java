/*
 * Draws a speaker glyph in a 30 by 30 design box as two filled paths. The speaker shape uses an
 * opaque color. A box covering the whole design area uses accentColor, whose alpha byte is zero.
 * The constructor maps both paths once with the matrix built by setTransform, and each setter maps
 * both again after the base class updates, so the two paths stay aligned. The base-class path and
 * paint refer to the speaker shape, not the box.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.filled;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class SpeakerIcon extends RippleItem {

    public static int primaryColor = 0xffebb6bc;
    public static int accentColor = 0x00d35d69;
    public static float defaultHeight = 30;
    public static float defaultWidth = 30;
    public Paint iconPaint = new Paint();
    public SpeakerPath iconPath = new SpeakerPath();

    public BoxPath accentPath = new BoxPath();
    public Paint accentPaint = new Paint();


    /**
     * width and height are ints and the defaults are floats, so the ratios are float. A 60 by 45
     * request passes 2.0 and 1.5 to setTransform, along with the offsets.
     */
    public SpeakerIcon(int width, int height, int translateX, int translateY) {
        this.width = width;
        this.height = height;
        setTransform(width / defaultWidth, height / defaultHeight, translateX, translateY);

        iconPath.transform(matrix);
        iconPaint.setColor(primaryColor);
        iconPaint.setAntiAlias(true);

        accentPath.transform(matrix);
        accentPaint.setColor(accentColor);
        accentPaint.setAntiAlias(true);

        this.path = iconPath;
        this.paint = iconPaint;
    }

    @Override
    public void setTranslateX(int translateX) {
        super.setTranslateX(translateX);
        iconPath.transform(matrix);
        accentPath.transform(matrix);
    }

    @Override
    public void setTranslateY(int translateY) {
        super.setTranslateY(translateY);
        iconPath.transform(matrix);
        accentPath.transform(matrix);
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        iconPath.transform(matrix);
        accentPath.transform(matrix);
    }

    @Override
    public void draw(Canvas canvas) {
        if (visible) {
            canvas.drawPath(iconPath, iconPaint);
            canvas.drawPath(accentPath,accentPaint);
        }
    }

    /**
     * Holds three subpaths in design units: two crescent bands to the right of the body, the outer
     * one reaching x = 23.6, and an outline spanning x 6.4 to 16.6 and y 6.45 to 23.6. A new Paint
     * fills by default, so each subpath is filled as if closed.
     */
    class SpeakerPath extends Path {
        public SpeakerPath() {
            moveTo(23.6f, 14.9f);
            quadTo(23.6f, 18.65f, 21f, 21.35f);
            lineTo(19.7f, 20.05f);
            quadTo(21.8f, 17.95f, 21.8f, 14.95f);
            quadTo(21.8f, 11.9f, 19.7f, 9.8f);
            lineTo(21f, 8.55f);
            quadTo(23.6f, 11.2f, 23.6f, 14.9f);
            moveTo(18.85f, 10.65f);
            quadTo(20.65f, 12.45f, 20.7f, 15f);
            quadTo(20.7f, 17.5f, 18.85f, 19.3f);
            lineTo(17.65f, 17.95f);
            quadTo(18.9f, 16.7f, 18.9f, 14.95f);
            quadTo(18.9f, 13.2f, 17.65f, 11.9f);
            lineTo(18.85f, 10.65f);
            moveTo(16.6f, 6.45f);
            lineTo(16.6f, 23.6f);
            lineTo(10.45f, 18.6f);
            lineTo(6.4f, 18.6f);
            lineTo(6.4f, 11.45f);
            lineTo(10.45f, 11.45f);
            lineTo(16.6f, 6.45f);
        }
    }

    /**
     * Traces the full 0 to 30 square, the same extent as defaultWidth and defaultHeight.
     */
    class BoxPath extends Path {
        public BoxPath() {
            moveTo(30f, 30f);
            lineTo(0f, 30f);
            lineTo(0f, 0f);
            lineTo(30f, 0f);
            lineTo(30f, 30f);
        }
    }
}
