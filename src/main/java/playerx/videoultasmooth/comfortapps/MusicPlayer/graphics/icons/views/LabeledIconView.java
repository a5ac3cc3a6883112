/*
 * Draws a square tile in a 195.2 by 195.2 design space as three stacked fills: an opaque purple
 * rounded body, a row of small half-transparent black outlines near the bottom, and a 60 percent
 * light grey figure near the centre. The constructor converts the pixel size into x and y scale
 * factors and calls setTransform. It then transforms every path by the inherited matrix and sets
 * up one anti-aliased paint per path. create builds a dp-sized instance at offset 0,0 inside a
 * RippleClipView of the same size. The translate and resize overrides let the superclass update
 * first and then reapply matrix to all three paths.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.graphics.icons.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class LabeledIconView extends RippleItem {

    /**
     * The design box is square, so a square target size gives equal x and y scale factors and the
     * artwork keeps its shape; for example, 390 by 390 pixels gives 390/195.2, about 2.0, on both
     * axes.
     */
    public static float designWidth = 195.2f;
    public static float designHeight = 195.2f;
    public Paint fillPaint = new Paint();

    /**
     * Alpha 0xff makes the body fully opaque, so nothing drawn behind the item shows through it.
     */
    public static int fillColor = 0xff54497C;
    public static int labelColor = 0x80000000;
    public static int iconColor = 0x99E2E2E2;

    public RoundedRectPath bodyPath = new RoundedRectPath();

    public Paint labelPaint = new Paint();
    public Paint iconPaint = new Paint();


    public LabelGlyphsPath labelPath = new LabelGlyphsPath();
    /**
     * One closed contour spanning roughly x 80.7 to 115.1 and y 70.85 to 124.4; its middle, about
     * 97.9,97.6, lies close to the tile centre at 97.6,97.6.
     */
    public NotePath notePath = new NotePath();

    /**
     * Straight edges are joined by quadratic corners with a radius of 30 units, and each corner
     * passes through a point 8.8 units in from both edges, for example 186.4,8.8 at the top right.
     */
    class RoundedRectPath extends Path {
        public RoundedRectPath() {
            moveTo(165.2f, 0.0f);
            quadTo(177.6f, 0.0f, 186.4f, 8.8f);
            quadTo(195.2f, 17.6f, 195.2f, 30.0f);
            lineTo(195.2f, 165.2f);
            quadTo(195.2f, 177.6f, 186.4f, 186.4f);
            quadTo(177.6f, 195.2f, 165.2f, 195.2f);
            lineTo(30.0f, 195.2f);
            quadTo(17.6f, 195.2f, 8.8f, 186.4f);
            quadTo(0.0f, 177.6f, 0.0f, 165.2f);
            lineTo(0.0f, 30.0f);
            quadTo(0.0f, 17.6f, 8.8f, 8.8f);
            quadTo(17.6f, 0.0f, 30.0f, 0.0f);
            lineTo(165.2f, 0.0f);
        }
    }

    /**
     * Many small contours sit side by side between x 70.55 and 126.5 and y 167.4 and 176.0, so the
     * strip is about 8.6 units tall and about 19 units above the bottom edge. Some contours lie
     * inside others. Under the default winding fill of an Android Path, an inner contour shows as
     * a hole only when it runs the opposite way round from its outline, so reversing its point
     * order fills it in.
     */
    class LabelGlyphsPath extends Path {
        public LabelGlyphsPath() {
            moveTo(125.65f, 168.0f);
            lineTo(126.1f, 168.9f);
            lineTo(126.25f, 170.25f);
            lineTo(126.15f, 171.3f);
            lineTo(125.95f, 172.1f);
            lineTo(125.55f, 172.6f);
            lineTo(125.05f, 172.9f);
            lineTo(126.5f, 175.9f);
            lineTo(125.3f, 175.9f);
            lineTo(123.95f, 173.15f);
            lineTo(122.75f, 173.15f);
            lineTo(122.75f, 175.9f);
            lineTo(121.7f, 175.9f);
            lineTo(121.7f, 167.6f);
            lineTo(122.6f, 167.45f);
            lineTo(123.6f, 167.4f);
            lineTo(124.85f, 167.55f);
            quadTo(125.35f, 167.65f, 125.65f, 168.0f);
            moveTo(74.85f, 169.6f);
            lineTo(74.65f, 170.6f);
            lineTo(73.9f, 171.4f);
            quadTo(74.6f, 171.65f, 74.9f, 172.2f);
            lineTo(75.2f, 173.6f);
            lineTo(75.05f, 174.7f);
            lineTo(74.6f, 175.45f);
            lineTo(73.75f, 175.9f);
            lineTo(72.45f, 176.0f);
            lineTo(71.45f, 175.95f);
            lineTo(70.55f, 175.8f);
            lineTo(70.55f, 167.6f);
            lineTo(71.45f, 167.45f);
            lineTo(72.45f, 167.4f);
            quadTo(73.75f, 167.4f, 74.3f, 167.95f);
            quadTo(74.85f, 168.45f, 74.85f, 169.6f);
            // This contour and the next sit inside the outline at x 70.55 to 74.85 and run
            // anticlockwise against its clockwise direction, so the winding fill cuts them out.
            moveTo(71.6f, 168.15f);
            lineTo(71.6f, 171.1f);
            lineTo(72.35f, 171.1f);
            quadTo(73.8f, 171.1f, 73.8f, 169.6f);
            quadTo(73.8f, 168.15f, 72.35f, 168.15f);
            lineTo(71.6f, 168.15f);
            moveTo(71.6f, 171.9f);
            lineTo(71.6f, 175.25f);
            lineTo(72.45f, 175.25f);
            quadTo(73.35f, 175.25f, 73.75f, 174.85f);
            quadTo(74.15f, 174.5f, 74.15f, 173.6f);
            quadTo(74.15f, 172.65f, 73.75f, 172.3f);
            quadTo(73.35f, 171.9f, 72.45f, 171.9f);
            lineTo(71.6f, 171.9f);
            moveTo(78.4f, 171.75f);
            lineTo(79.9f, 167.5f);
            lineTo(81.0f, 167.5f);
            lineTo(78.95f, 173.25f);
            lineTo(78.95f, 175.9f);
            lineTo(77.85f, 175.9f);
            lineTo(77.85f, 173.25f);
            lineTo(75.8f, 167.5f);
            lineTo(76.9f, 167.5f);
            lineTo(78.4f, 171.75f);
            moveTo(103.3f, 168.35f);
            lineTo(100.3f, 168.35f);
            lineTo(100.3f, 171.1f);
            lineTo(102.95f, 171.1f);
            lineTo(102.95f, 171.95f);
            lineTo(100.3f, 171.95f);
            lineTo(100.3f, 175.05f);
            lineTo(103.3f, 175.05f);
            lineTo(103.3f, 175.9f);
            lineTo(99.25f, 175.9f);
            lineTo(99.25f, 167.5f);
            lineTo(103.3f, 167.5f);
            lineTo(103.3f, 168.35f);
            moveTo(105.55f, 167.45f);
            lineTo(106.55f, 167.4f);
            lineTo(107.8f, 167.6f);
            lineTo(108.7f, 168.3f);
            lineTo(109.25f, 169.6f);
            lineTo(109.45f, 171.7f);
            lineTo(109.25f, 173.8f);
            lineTo(108.7f, 175.1f);
            lineTo(107.8f, 175.8f);
            lineTo(106.55f, 176.0f);
            lineTo(105.55f, 175.95f);
            lineTo(104.65f, 175.8f);
            lineTo(104.65f, 167.6f);
            lineTo(105.55f, 167.45f);
            // Runs anticlockwise inside the clockwise outline at x 104.65 to 109.45, so it is left
            // unfilled.
            moveTo(107.85f, 168.85f);
            lineTo(107.3f, 168.3f);
            lineTo(106.55f, 168.15f);
            lineTo(105.7f, 168.15f);
            lineTo(105.7f, 175.25f);
            lineTo(106.55f, 175.25f);
            lineTo(107.3f, 175.1f);
            lineTo(107.85f, 174.5f);
            lineTo(108.2f, 173.45f);
            lineTo(108.35f, 171.7f);
            lineTo(108.2f, 169.95f);
            lineTo(107.85f, 168.85f);
            moveTo(114.95f, 168.35f);
            lineTo(111.95f, 168.35f);
            lineTo(111.95f, 171.1f);
            lineTo(114.6f, 171.1f);
            lineTo(114.6f, 171.95f);
            lineTo(111.95f, 171.95f);
            lineTo(111.95f, 175.05f);
            lineTo(114.95f, 175.05f);
            lineTo(114.95f, 175.9f);
            lineTo(110.9f, 175.9f);
            lineTo(110.9f, 167.5f);
            lineTo(114.95f, 167.5f);
            lineTo(114.95f, 168.35f);
            moveTo(117.35f, 168.35f);
            lineTo(117.35f, 171.1f);
            lineTo(120.0f, 171.1f);
            lineTo(120.0f, 171.95f);
            lineTo(117.35f, 171.95f);
            lineTo(117.35f, 175.05f);
            lineTo(120.35f, 175.05f);
            lineTo(120.35f, 175.9f);
            lineTo(116.3f, 175.9f);
            lineTo(116.3f, 167.5f);
            lineTo(120.35f, 167.5f);
            lineTo(120.35f, 168.35f);
            lineTo(117.35f, 168.35f);
            moveTo(93.8f, 169.95f);
            lineTo(93.8f, 175.9f);
            lineTo(92.75f, 175.9f);
            lineTo(92.75f, 167.5f);
            lineTo(93.95f, 167.5f);
            lineTo(96.4f, 173.45f);
            lineTo(96.45f, 173.45f);
            lineTo(96.45f, 167.5f);
            lineTo(97.55f, 167.5f);
            lineTo(97.55f, 175.9f);
            lineTo(96.35f, 175.9f);
            lineTo(93.85f, 169.95f);
            lineTo(93.8f, 169.95f);
            moveTo(91.05f, 167.5f);
            lineTo(91.05f, 175.9f);
            lineTo(90.0f, 175.9f);
            lineTo(90.0f, 167.5f);
            lineTo(91.05f, 167.5f);
            moveTo(86.0f, 167.5f);
            lineTo(86.0f, 175.05f);
            lineTo(89.0f, 175.05f);
            lineTo(89.0f, 175.9f);
            lineTo(84.95f, 175.9f);
            lineTo(84.95f, 167.5f);
            lineTo(86.0f, 167.5f);
            // Runs anticlockwise inside the clockwise first contour at x 121.7 to 126.5, so the
            // winding fill leaves it as a hole.
            moveTo(124.8f, 168.6f);
            quadTo(124.6f, 168.35f, 124.3f, 168.25f);
            lineTo(123.6f, 168.15f);
            lineTo(122.75f, 168.15f);
            lineTo(122.75f, 172.3f);
            lineTo(123.6f, 172.3f);
            lineTo(124.3f, 172.2f);
            lineTo(124.8f, 171.85f);
            lineTo(125.1f, 171.25f);
            lineTo(125.15f, 170.25f);
            lineTo(125.1f, 169.25f);
            lineTo(124.8f, 168.6f);
        }
    }

    class NotePath extends Path {
        public NotePath() {
            moveTo(87.25f, 72.6f);
            lineTo(100.15f, 74.4f);
            quadTo(110.25f, 75.15f, 113.1f, 79.9f);
            quadTo(113.85f, 81.15f, 114.05f, 82.45f);
            quadTo(115.1f, 86.25f, 113.85f, 91.05f);
            lineTo(111.3f, 97.6f);
            lineTo(109.75f, 99.9f);
            lineTo(108.75f, 99.65f);
            lineTo(108.5f, 99.65f);
            lineTo(108.75f, 99.15f);
            lineTo(109.5f, 97.4f);
            quadTo(110.55f, 94.55f, 110.8f, 91.6f);
            quadTo(111.3f, 88.3f, 109.75f, 85.75f);
            lineTo(108.75f, 84.5f);
            quadTo(107.75f, 83.25f, 105.95f, 82.75f);
            lineTo(105.5f, 82.45f);
            lineTo(104.7f, 82.45f);
            lineTo(97.6f, 81.15f);
            quadTo(93.35f, 80.7f, 89.55f, 79.15f);
            lineTo(107.2f, 110.05f);
            quadTo(108.75f, 113.85f, 107.5f, 117.1f);
            lineTo(107.5f, 117.6f);
            quadTo(105.75f, 121.15f, 101.95f, 123.15f);
            quadTo(100.9f, 123.95f, 100.15f, 124.2f);
            quadTo(98.9f, 124.4f, 97.9f, 124.2f);
            quadTo(96.15f, 123.65f, 95.1f, 121.65f);
            quadTo(94.1f, 119.85f, 94.35f, 117.6f);
            quadTo(94.35f, 117.1f, 94.65f, 116.6f);
            quadTo(95.85f, 111.8f, 102.15f, 108.25f);
            lineTo(80.7f, 71.1f);
            quadTo(80.7f, 70.85f, 81.2f, 71.1f);
            lineTo(87.25f, 72.6f);
        }
    }

    /**
     * Scale factors are computed separately per axis, so a non-square size stretches all three
     * paths alike; for example, width 390 and height 195 give about 2.0 and 1.0.
     */
    public LabeledIconView(int width, int height, int xOffset, int yOffset) {
        this.width = width;
        this.height = height;
        float xScale = width / designWidth;
        float yScale = height / designHeight;
        setTransform(xScale, yScale, xOffset, yOffset);

        // Each path is transformed right after setTransform, before it is ever drawn, because the
        // path constructors build it in design units.
        bodyPath.transform(matrix);

        fillPaint.setColor(fillColor);
        fillPaint.setAntiAlias(true);

        labelPath.transform(matrix);
        // An alpha of 0x80 is 128 of 255, so this black is about half opaque and the body colour
        // shows through.
        labelPaint.setColor(labelColor);
        labelPaint.setAntiAlias(true);

        notePath.transform(matrix);
        // notePath is filled with iconPaint: light grey at alpha 0x99, which is 153 of 255 or 60
        // percent.
        iconPaint.setColor(iconColor);
        iconPaint.setAntiAlias(true);
        // The inherited path and paint point at the body and its fill only, so code that reads
        // them sees the tile outline and not the glyphs or the figure.
        path = bodyPath;
        paint = fillPaint;
    }

    public static RippleClipView create(Context context, boolean clipShape) {
        // The cast drops the .2, so both sizes are dp(195); if dp(195) were 195, the scale would
        // be 195/195.2, about 0.999.
        RippleClipView clip = new RippleClipView(context, Ui.renderer.dp((int) designWidth), Ui.renderer.dp((int) designHeight));
        LabeledIconView item = new LabeledIconView(Ui.renderer.dp((int) designWidth), Ui.renderer.dp((int) designHeight), 0, 0);
        clip.clipped = clipShape;
        clip.item = item;
        item.path = item.bodyPath;
        item.paint = item.fillPaint;
        return clip;
    }

    @Override
    public void draw(Canvas canvas) {
        // The paths are filled back to front, body then glyphs then figure, so the later fills sit
        // over the body; when visible is false, nothing is drawn.
        if (visible) {
            canvas.drawPath(bodyPath, fillPaint);
            canvas.drawPath(labelPath, labelPaint);
            canvas.drawPath(notePath, iconPaint);
        }
    }

    @Override
    public void setTranslateX(int translate) {
        // The superclass call comes first so that matrix already holds the new translation when
        // the paths are transformed, and all three are updated together so they stay aligned.
        super.setTranslateX(translate);
        bodyPath.transform(matrix);
        labelPath.transform(matrix);
        notePath.transform(matrix);
    }

    @Override
    public void setTranslateY(int translate) {
        super.setTranslateY(translate);
        bodyPath.transform(matrix);
        labelPath.transform(matrix);
        notePath.transform(matrix);
    }

    @Override
    public void setSize(int width, int height) {
        // Same order as the translate overrides: super.setSize first, then every path.
        super.setSize(width, height);
        bodyPath.transform(matrix);
        labelPath.transform(matrix);
        notePath.transform(matrix);
    }
}
