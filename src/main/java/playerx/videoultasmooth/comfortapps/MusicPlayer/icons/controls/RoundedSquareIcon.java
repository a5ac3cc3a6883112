/*
 * Draws a square frame in a 133.35 by 133.35 design space as a single opaque purple path. The
 * constructor scales the path from design units to the requested pixel size through setTransform
 * and the inherited matrix. create wraps a dp-sized instance at offset 0,0 in a RippleClipView.
 * The translate and resize overrides call the superclass first and then transform the path again.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class RoundedSquareIcon extends RippleItem {

    public static float designWidth = 133.35f;
    public static float designHeight = 133.35f;
    public static int fillColor = 0xff7162A2;

    public Paint fillPaint = new Paint();

    public RoundedSquarePath shapePath = new RoundedSquarePath();

    /**
     * Two contours: an inner rounded square from 3 to 130.35 with corner radius 18, traced
     * anticlockwise on screen, and an outer one from 0 to 133.35 with radius 20, traced clockwise.
     * Because they run opposite ways, the default winding fill leaves the inner area empty and
     * paints only a frame 3 units wide.
     */
    class RoundedSquarePath extends Path {
        public RoundedSquarePath() {
            moveTo(112.35f, 3.0f);
            lineTo(21.0f, 3.0f);
            quadTo(3.0f, 3.0f, 3.0f, 21.0f);
            lineTo(3.0f, 112.35f);
            quadTo(3.0f, 130.35f, 21.0f, 130.35f);
            lineTo(112.35f, 130.35f);
            quadTo(130.35f, 130.35f, 130.35f, 112.35f);
            lineTo(130.35f, 21.0f);
            quadTo(130.35f, 3.0f, 112.35f, 3.0f);
            moveTo(113.35f, 0.0f);
            quadTo(133.35f, 0.0f, 133.35f, 20.0f);
            lineTo(133.35f, 113.35f);
            quadTo(133.35f, 133.35f, 113.35f, 133.35f);
            lineTo(20.0f, 133.35f);
            quadTo(0.0f, 133.35f, 0.0f, 113.35f);
            lineTo(0.0f, 20.0f);
            quadTo(0.0f, 0.0f, 20.0f, 0.0f);
            lineTo(113.35f, 0.0f);
        }
    }

    public static RippleClipView create(Context context, boolean clipShape) {
        // The cast turns 133.35 into 133, so if dp(133) were 133, the scale would be 133/133.35,
        // about 0.997, and the frame would fit inside the clip view.
        RippleClipView clip = new RippleClipView(context, Ui.renderer.dp((int) designWidth), Ui.renderer.dp((int) designHeight));
        RoundedSquareIcon item = new RoundedSquareIcon(Ui.renderer.dp((int) designWidth), Ui.renderer.dp((int) designHeight), 0, 0);
        clip.clipped = clipShape;
        clip.item = item;
        item.path = item.shapePath;
        item.paint = item.fillPaint;
        return clip;
    }

    public RoundedSquareIcon(int width, int height, int xOffset, int yOffset) {
        this.width = width;
        this.height = height;
        float xScale = width / designWidth;
        float yScale = height / designHeight;
        setTransform(xScale, yScale, xOffset, yOffset);

        shapePath.transform(matrix);

        fillPaint.setColor(fillColor);
        fillPaint.setAntiAlias(true);
        path = shapePath;
        paint = fillPaint;
    }

    @Override
    public void draw(Canvas canvas) {
        if (visible) {
            canvas.drawPath(shapePath, fillPaint);
        }
    }

    @Override
    public void setTranslateX(int translate) {
        super.setTranslateX(translate);
        shapePath.transform(matrix);
    }

    @Override
    public void setTranslateY(int translate) {
        super.setTranslateY(translate);
        shapePath.transform(matrix);
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        shapePath.transform(matrix);
    }
}
