// Stand-in: the glyph at the left of the search and selection bars, drawn as a brown rounded square until the real artwork exists.
package playerx.videoultasmooth.comfortapps.MusicPlayer.graphics.controls.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

/**
 * One solid shape in a 50 by 50 unit box, scaled to the requested pixel size.
 */
public class MenuButtonFactory extends RippleItem {

	public static float iconWidth = 50f;
	public static float iconHeight = 50f;
	public static int fillColor = 0xFF795548;

	public Paint fillPaint = new Paint();
	public ShapePath shapePath = new ShapePath();

	public MenuButtonFactory(int width, int height, int translateX, int translateY) {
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
		MenuButtonFactory item = new MenuButtonFactory(w, h, 0, 0);

		view.clipped = clipped;
		view.item = item;
		return view;
	}

	class ShapePath extends Path {
		public ShapePath() {
			addRoundRect(new RectF(10f, 10f, 40f, 40f), 5f, 5f, Direction.CW);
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
