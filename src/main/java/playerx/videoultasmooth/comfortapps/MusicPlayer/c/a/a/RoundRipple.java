// Stand-in: the round ripple area of a carousel item, whose path clips the ripple, drawn as a pink disc filling the box until the real artwork exists.
package playerx.videoultasmooth.comfortapps.MusicPlayer.c.a.a;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

/**
 * One solid shape in a 50 by 50 unit box, scaled to the requested pixel size.
 */
public class RoundRipple extends RippleItem {

	public static float iconWidth = 50f;
	public static float iconHeight = 50f;
	public static int fillColor = 0xFFE91E63;

	public Paint fillPaint = new Paint();
	public ShapePath shapePath = new ShapePath();

	public RoundRipple(int width, int height, int translateX, int translateY) {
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
			addCircle(25f, 25f, 25f, Direction.CW);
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
