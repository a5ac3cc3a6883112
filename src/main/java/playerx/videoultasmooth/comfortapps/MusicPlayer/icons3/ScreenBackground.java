/*
 * Declares one backdrop shape in a 640 by 360 base space, with an opaque ARGB fill color. draw
 * fills backdropPath with fillPaint only while visible is true. The translate and resize overrides
 * transform backdropPath by matrix once the superclass call returns.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons3;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class ScreenBackground extends RippleItem {

	public static int fillColor = 0xFF352F51;

	public static float baseWidth = 640.0f;
	public static float baseHeight = 360.0f;

	public Paint fillPaint;
	public BackdropPath backdropPath;

	@Override
	public void setTranslateX(int dx) {
		super.setTranslateX(dx);
		backdropPath.transform(matrix);
	}

	@Override
	public void setTranslateY(int dy) {
		super.setTranslateY(dy);
		backdropPath.transform(matrix);
	}

	@Override
	public void setSize(int width, int height) {
		super.setSize(width, height);
		backdropPath.transform(matrix);
	}

	@Override
	public void draw(Canvas canvas) {
		if (visible) {
			canvas.drawPath(backdropPath, fillPaint);
		}
	}

	class BackdropPath extends Path {

	}

}
