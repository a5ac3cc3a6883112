// Stand-in: the back glyph of the playlist title bar, drawn as a teal rounded square until the real artwork exists.
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

/**
 * One solid shape in a 25 by 26 unit box, scaled to the requested pixel size.
 */
public class IconBadge extends RippleItem {

	public static float iconWidth = 25f;
	public static float iconHeight = 26f;
	public static int fillColor = 0xFF009688;

	public Paint fillPaint = new Paint();
	public ShapePath shapePath = new ShapePath();

	public IconBadge(int width, int height, int translateX, int translateY) {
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
			addRoundRect(new RectF(5f, 5.2f, 20f, 20.8f), 2.5f, 2.5f, Direction.CW);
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
