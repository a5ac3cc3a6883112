/*
 * Declares a single-shape item sized 206 by 251.1 base units, with an opaque fill color. When
 * visible, draw fills shapePath with fillPaint. The translate and resize overrides run the
 * superclass call first and then transform shapePath by the resulting matrix.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class PanelIcon extends RippleItem {

	public static int fillColor = 0xFF524776;

	public static float baseWidth = 206.0f;
	public static float baseHeight = 251.1f;

	public Paint fillPaint;
	public ShapePath shapePath;

	@Override
	public void setTranslateX(int dx) {
		super.setTranslateX(dx);
		shapePath.transform(matrix);
	}

	@Override
	public void setTranslateY(int dy) {
		super.setTranslateY(dy);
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

	class ShapePath extends Path {

	}

}
