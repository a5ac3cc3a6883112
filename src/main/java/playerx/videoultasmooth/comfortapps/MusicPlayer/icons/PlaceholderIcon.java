package playerx.videoultasmooth.comfortapps.MusicPlayer.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

/**
 * One solid shape in a boxWidth by boxHeight unit box, scaled to the requested pixel size. A button
 * with no label beside it has its word on the shape, in black or white against the fill.
 */
public class PlaceholderIcon extends RippleItem {

	private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();

	protected PlaceholderIcon(int width, int height, int translateX, int translateY,
			float boxWidth, float boxHeight, int fillColor, Path shape) {
		this.width = width;
		this.height = height;
		setTransform(this.width / boxWidth, this.height / boxHeight, translateX, translateY);

		path = shape;
		path.transform(matrix);
		paint = new Paint();
		paint.setColor(fillColor);
		paint.setAntiAlias(true);
		wordPaint.setColor(Color.red(fillColor) * 299 + Color.green(fillColor) * 587 + Color.blue(fillColor) * 114 > 150000 ? Color.BLACK : Color.WHITE);
		wordPaint.setTextAlign(Paint.Align.CENTER);
		wordPaint.setTypeface(Ui.renderer.typeface);
	}

	/**
	 * Set by artwork: a tab's shape beside a title shows no word there.
	 */
	private boolean plain;

	/**
	 * The word of a button, saying what it does; null, as here, leaves the shape plain.
	 */
	protected String word() {
		return null;
	}

	protected static Path disc(float centerX, float centerY, float radius) {
		Path shape = new Path();
		shape.addCircle(centerX, centerY, radius, Path.Direction.CW);
		return shape;
	}

	protected static Path roundRect(float left, float top, float right, float bottom, float radius) {
		Path shape = new Path();
		shape.addRoundRect(new RectF(left, top, right, bottom), radius, radius, Path.Direction.CW);
		return shape;
	}

	protected static RippleClipView clip(Context context, boolean clipped, PlaceholderIcon item) {
		RippleClipView view = new RippleClipView(context, (int) item.width, (int) item.height);
		view.clipped = clipped;
		view.item = item;
		return view;
	}

	/**
	 * Clips item as the header artwork beside a title, which is not its tab: plain, with no word.
	 */
	protected static RippleClipView artwork(Context context, boolean clipped, PlaceholderIcon item) {
		item.plain = true;
		return clip(context, clipped, item);
	}

	@Override
	public void setTranslateX(int translateX) {
		super.setTranslateX(translateX);
		path.transform(matrix);
	}

	@Override
	public void setTranslateY(int translateY) {
		super.setTranslateY(translateY);
		path.transform(matrix);
	}

	@Override
	public void setSize(int width, int height) {
		super.setSize(width, height);
		path.transform(matrix);
	}

	@Override
	public void draw(Canvas canvas) {
		if (visible) {
			canvas.drawPath(path, paint);
			String word = word();
			if (!plain && word != null) {
				// Centred on the shape, 90% of its width and at most half its height.
				path.computeBounds(bounds, true);
				wordPaint.setTextSize(bounds.height() / 2);
				wordPaint.setTextSize(Math.min(bounds.height() / 2, bounds.height() / 2 * bounds.width() * 0.9f / wordPaint.measureText(word)));
				canvas.drawText(word, bounds.centerX(), bounds.centerY() - (wordPaint.ascent() + wordPaint.descent()) / 2, wordPaint);
			}
		}
	}

}
