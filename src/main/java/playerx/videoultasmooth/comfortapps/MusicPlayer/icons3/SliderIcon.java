/*
 * Draws a slider graphic in a 94 by 10 base space: a pill-shaped track and a thinner bar drawn on
 * top of it, each with its own anti-aliased paint. The constructor scales both paths by matrix to
 * the requested size and offset. The translate and resize overrides transform both paths again
 * after the superclass call, and create wraps a base-sized slider in a RippleClipView.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class SliderIcon extends RippleItem {

	/**
	 * The alpha byte is 00, so the track shape is fully transparent and only the bar shows. The
	 * constructor copies these fields into the paints.
	 */
	public static int fillColor = 0x0054497C;
	/**
	 * The alpha byte FC makes the bar almost opaque, in the same RGB as the track.
	 */
	public static int barColor = 0xFC54497C;

	public static float baseHeight = 10.0f;
	public static float baseWidth = 94.0f;

	public Paint fillPaint = new Paint();
	public TrackPath trackPath = new TrackPath();
	public Paint barPaint = new Paint();
	public BarPath barPath = new BarPath();

	/**
	 * Field initializers build both paths in base units before this runs. For width 188 and height
	 * 20 the scale is 2.0 on each axis, so the bar then spans x 24 to 164.
	 */
	public SliderIcon(int width, int height, int dx, int dy) {
		this.width = width;
		this.height = height;
		setTransform(width/baseWidth, height/baseHeight, dx, dy);
		trackPath.transform(matrix);
		fillPaint.setColor(fillColor);
		fillPaint.setAntiAlias(true);
		barPath.transform(matrix);
		barPaint.setColor(barColor);
		barPaint.setAntiAlias(true);
		// path and paint point at the track, whose outline covers the whole 94 by 10 area even
		// though it is drawn invisibly.
		path = trackPath;
		paint = fillPaint;
	}

	// Wraps a base-sized icon in a ripple clip view.
	public static RippleClipView create(Context context, boolean clipped) {
		RippleClipView view = new RippleClipView(context, Ui.renderer.dp((int)baseWidth), Ui.renderer.dp((int)baseHeight));
		SliderIcon slider = new SliderIcon(Ui.renderer.dp((int)baseWidth), Ui.renderer.dp((int)baseHeight), 0, 0);
		view.clipped = clipped;
		view.item = slider;
		slider.path = slider.trackPath;
		slider.paint = slider.fillPaint;
		return view;
	}

	@Override
	public void setTranslateX(int dx) {
		super.setTranslateX(dx);
		trackPath.transform(matrix);
		barPath.transform(matrix);
	}

	@Override
	public void setTranslateY(int dy) {
		super.setTranslateY(dy);
		trackPath.transform(matrix);
		barPath.transform(matrix);
	}

	@Override
	public void setSize(int width, int height) {
		super.setSize(width, height);
		trackPath.transform(matrix);
		barPath.transform(matrix);
	}

	@Override
	public void draw(Canvas canvas) {
		if (visible) {
			// The track is painted first so that the bar lands on top of it.
			canvas.drawPath(trackPath, fillPaint);
			canvas.drawPath(barPath, barPaint);
		}
	}

	class TrackPath extends Path {

		public TrackPath() {
            moveTo(2.65f, 1.5f);
            quadTo(5.35f, 0.0f, 9.05f, 0.0f);
            lineTo(85.0f, 0.0f);
            quadTo(88.7f, 0.0f, 91.35f, 1.5f);
            quadTo(94.0f, 2.95f, 94.0f, 5.0f);
            quadTo(94.0f, 7.05f, 91.35f, 8.55f);
            quadTo(88.7f, 10.0f, 85.0f, 10.0f);
            lineTo(9.05f, 10.0f);
            quadTo(5.35f, 10.0f, 2.65f, 8.55f);
            quadTo(0.0f, 7.05f, 0.0f, 5.0f);
            quadTo(0.0f, 2.95f, 2.65f, 1.5f);
		}

	}

	class BarPath extends Path {

		public BarPath() {
            // The bar spans x 12 to 82 and y 3.5 to 6.5. It is centered on the track's midline at
            // y = 5 and inset 12 units from each end.
            moveTo(12.45f, 3.95f);
            quadTo(12.9f, 3.5f, 13.5f, 3.5f);
            lineTo(80.5f, 3.5f);
            quadTo(81.1f, 3.5f, 81.55f, 3.95f);
            quadTo(82.0f, 4.4f, 82.0f, 5.0f);
            lineTo(81.55f, 6.05f);
            quadTo(81.1f, 6.5f, 80.5f, 6.5f);
            lineTo(13.5f, 6.5f);
            quadTo(12.9f, 6.5f, 12.45f, 6.05f);
            quadTo(12.0f, 5.6f, 12.0f, 5.0f);
            quadTo(12.0f, 4.4f, 12.45f, 3.95f);
		}

	}

}
