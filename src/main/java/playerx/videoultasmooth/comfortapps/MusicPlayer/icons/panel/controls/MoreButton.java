// Stand-in: the glyph at the left of a queue row, drawn as a blue-grey rounded square until the real artwork exists.
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.panel.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

/**
 * One solid shape in a 30 by 44 unit box, scaled to the requested pixel size.
 */
public class MoreButton extends RippleItem {

	public static float iconWidth = 30f;
	public static float iconHeight = 44f;
	public static int fillColor = 0xFF607D8B;

	public Paint fillPaint = new Paint();
	public ShapePath shapePath = new ShapePath();

	public MoreButton(int width, int height, int translateX, int translateY) {
		this.width = (float) width;
		this.height = (float) height;
		setTransform(this.width / iconWidth, this.height / iconHeight, translateX, translateY);

		shapePath.transform(matrix);
		fillPaint.setColor(fillColor);
		fillPaint.setAntiAlias(true);

		path = shapePath;
		paint = fillPaint;
	}

	public static RippleClipView create(Context context, boolean clipped) {
		int w = Ui.renderer.dp((int) iconWidth);
		int h = Ui.renderer.dp((int) iconHeight);

		RippleClipView view = new RippleClipView(context, w, h);
		MoreButton item = new MoreButton(w, h, 0, 0);

		view.clipped = clipped;
		view.item = item;
		return view;
	}

	class ShapePath extends Path {
		public ShapePath() {
			addRoundRect(new RectF(6f, 8.8f, 24f, 35.2f), 3f, 3f, Direction.CW);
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
