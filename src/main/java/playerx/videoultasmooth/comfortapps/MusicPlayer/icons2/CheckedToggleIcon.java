/*
 * Draws a toggle-style icon from three shapes laid out in an 80 by 40 base coordinate space: a
 * filled rounded body, an inset frame and a check mark, each with its own anti-aliased paint. The
 * constructor scales all three paths by matrix to the requested size and offset. Each translate or
 * resize override transforms every path again after the superclass call. draw paints the shapes
 * back to front, and create wraps one base-sized icon in a RippleClipView.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class CheckedToggleIcon extends RippleItem {

	/**
	 * Colors are ARGB values that the constructor copies into the paints, so changing these
	 * statics affects only icons built afterwards.
	 */
	public static int fillColor = 0xFFD35D69;
	public static int frameColor = 0xFF373054;
	public static int checkColor = 0xFFFFFFFF;

	public static float baseHeight = 40.0f;
	public static float baseWidth = 80.0f;

	public Paint bodyPaint = new Paint();
	public BodyPath bodyPath = new BodyPath();
	public Paint framePaint = new Paint();
	public FramePath framePath = new FramePath();
	public Paint checkPaint = new Paint();
	public CheckPath checkPath = new CheckPath();

	/**
	 * Field initializers have already built every path in base units before this body runs. The
	 * scale is a float division, so width 160 and height 80 give 160/80.0 = 2.0 and 80/40.0 = 2.0.
	 */
	public CheckedToggleIcon(int width, int height, int dx, int dy) {
		this.width = width;
		this.height = height;
		setTransform(width/baseWidth, height/baseHeight, dx, dy);
		bodyPath.transform(matrix);
		bodyPaint.setColor(fillColor);
		bodyPaint.setAntiAlias(true);
		framePath.transform(matrix);
		framePaint.setColor(frameColor);
		framePaint.setAntiAlias(true);
		checkPath.transform(matrix);
		checkPaint.setColor(checkColor);
		checkPaint.setAntiAlias(true);
		// path and paint are left on the body, the outermost shape, which covers the whole base
		// area.
		path = bodyPath;
		paint = bodyPaint;
	}

	// Wraps a base-sized icon in a ripple clip view.
	public static RippleClipView create(Context context, boolean clipped) {
		// The view and the icon receive the same computed width and height, so the icon, at offset
		// 0, 0, covers the view.
		RippleClipView view = new RippleClipView(context, Ui.renderer.dp((int)baseWidth), Ui.renderer.dp((int)baseHeight));
		CheckedToggleIcon icon = new CheckedToggleIcon(Ui.renderer.dp((int)baseWidth), Ui.renderer.dp((int)baseHeight), 0, 0);
		view.clipped = clipped;
		view.item = icon;
		icon.path = icon.bodyPath;
		icon.paint = icon.bodyPaint;
		return view;
	}

	@Override
	public void setTranslateX(int dx) {
		super.setTranslateX(dx);
		bodyPath.transform(matrix);
		framePath.transform(matrix);
		checkPath.transform(matrix);
	}

	@Override
	public void setTranslateY(int dy) {
		super.setTranslateY(dy);
		bodyPath.transform(matrix);
		framePath.transform(matrix);
		checkPath.transform(matrix);
	}

	@Override
	public void setSize(int width, int height) {
		super.setSize(width, height);
		bodyPath.transform(matrix);
		framePath.transform(matrix);
		checkPath.transform(matrix);
	}

	@Override
	public void draw(Canvas canvas) {
		// Later calls paint over earlier ones. The frame is inset 2 units on every side of the
		// body, so it covers the body except for a 2-unit rim of fillColor, and the check lies
		// inside the frame.
		if (visible) {
			canvas.drawPath(bodyPath, bodyPaint);
			canvas.drawPath(framePath, framePaint);
			canvas.drawPath(checkPath, checkPaint);
		}
	}

	class BodyPath extends Path {

		public BodyPath() {
            moveTo(0.0f, 13.0f);
            quadTo(0.0f, 0.0f, 13.0f, 0.0f);
            lineTo(67.0f, 0.0f);
            quadTo(80.0f, 0.0f, 80.0f, 13.0f);
            lineTo(80.0f, 27.0f);
            quadTo(80.0f, 40.0f, 67.0f, 40.0f);
            lineTo(13.0f, 40.0f);
            quadTo(0.0f, 40.0f, 0.0f, 27.0f);
            lineTo(0.0f, 13.0f);
		}

	}

	class FramePath extends Path {

		public FramePath() {
            moveTo(2.0f, 13.0f);
            quadTo(2.0f, 2.0f, 13.0f, 2.0f);
            lineTo(67.0f, 2.0f);
            quadTo(78.0f, 2.0f, 78.0f, 13.0f);
            lineTo(78.0f, 27.0f);
            quadTo(78.0f, 38.0f, 67.0f, 38.0f);
            lineTo(13.0f, 38.0f);
            quadTo(2.0f, 38.0f, 2.0f, 27.0f);
            lineTo(2.0f, 13.0f);
		}

	}

	class CheckPath extends Path {

		public CheckPath() {
            moveTo(50.65f, 13.65f);
            lineTo(36.5f, 27.8f);
            lineTo(29.4f, 20.7f);
            lineTo(30.85f, 19.25f);
            lineTo(36.5f, 24.9f);
            lineTo(49.2f, 12.2f);
            lineTo(50.65f, 13.65f);
		}

	}

}
