// Stand-in: the square ripple area of a carousel item, drawn as a cyan square filling the box until the real artwork exists.
package playerx.videoultasmooth.comfortapps.MusicPlayer.c.a.a;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

/**
 * One solid shape in a 50 by 50 unit box, scaled to the requested pixel size.
 */
public class RectRipple extends RippleItem {

	public static float iconWidth = 50f;
	public static float iconHeight = 50f;
	public static int fillColor = 0xFF00BCD4;

	public Paint fillPaint = new Paint();
	public ShapePath shapePath = new ShapePath();

	public RectRipple(int width, int height, int translateX, int translateY) {
		this.width = (float) width;
		this.height = (float) height;
		setTransform(this.width / iconWidth, this.height / iconHeight, translateX, translateY);

		shapePath.transform(matrix);
		fillPaint.setColor(fillColor);
		fillPaint.setAntiAlias(true);

		path = shapePath;
		paint = fillPaint;
	}

	class ShapePath extends Path {
		public ShapePath() {
			addRect(0, 0, 50f, 50f, Direction.CW);
		}
	}

	@Override
	public void setTranslateX(int translateX) {
		super.setTranslateX(translateX);
		shapePath.transform(matrix);
	}

	@Override
	public void setTranslateY(int translateY) {
		super.setTranslateY(translateY);
		shapePath.transform(matrix);
	}

	@Override
	public void setSize(int width, int height) {
		super.setSize(width, height);
		shapePath.transform(matrix);
	}

	@Override
	public void draw(Canvas canvas) {
		if (visible) {
			canvas.drawPath(shapePath, fillPaint);
		}
	}

}
