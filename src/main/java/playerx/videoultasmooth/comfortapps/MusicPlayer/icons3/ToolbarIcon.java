/*
 * Draws a 40 by 62 base-unit icon of three vertical bars, each with a pill on it, inside a rounded
 * frame whose fill is transparent. Each of the seven shapes has its own Path subclass and its own
 * anti-aliased Paint built from a static color. The constructor scales all the paths by matrix to
 * the requested size and offset, and the translate and resize overrides transform all seven again
 * after the superclass call. create wraps a base-sized icon in a RippleClipView.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class ToolbarIcon extends RippleItem {

	/**
	 * The frame fill's alpha byte is 00, so the frame itself is transparent. The constructor copies
	 * these colors into the paints, so editing them affects only icons built afterwards.
	 */
	public static int fillColor = 0x0054497C;
	/**
	 * Each bar and each pill has its own color field, so any one part can be recolored for icons
	 * built afterwards, even though the bars share one value and the pills share another.
	 */
	public static int leftBarColor = 0xFF60538C;
	public static int centerBarColor = 0xFF60538C;
	public static int rightBarColor = 0xFF60538C;
	public static int bottomPillColor = 0xFFCCCCCC;
	public static int leftPillColor = 0xFFCCCCCC;
	public static int rightPillColor = 0xFFCCCCCC;

	public static float baseHeight = 62.0f;
	public static float baseWidth = 40.0f;

	public Paint fillPaint = new Paint();
	public FramePath framePath = new FramePath();
	public Paint leftBarPaint = new Paint();
	public LeftBarPath leftBarPath = new LeftBarPath();
	public Paint centerBarPaint = new Paint();
	public CenterBarPath centerBarPath = new CenterBarPath();
	public Paint rightBarPaint = new Paint();
	public RightBarPath rightBarPath = new RightBarPath();
	public Paint bottomPillPaint = new Paint();
	public BottomPillPath bottomPillPath = new BottomPillPath();
	public Paint leftPillPaint = new Paint();
	public LeftPillPath leftPillPath = new LeftPillPath();
	public Paint rightPillPaint = new Paint();
	public RightPillPath rightPillPath = new RightPillPath();

	/**
	 * All seven paths already hold base coordinates from their field initializers. Width 80 and
	 * height 124 give a scale of 2.0 on each axis. Width 40 with height 124 would give 1.0 and
	 * 2.0, which stretches the bars and pills vertically.
	 */
	public ToolbarIcon(int width, int height, int dx, int dy) {
		this.width = width;
		this.height = height;
		setTransform(width/baseWidth, height/baseHeight, dx, dy);
		framePath.transform(matrix);
		fillPaint.setColor(fillColor);
		fillPaint.setAntiAlias(true);
		leftBarPath.transform(matrix);
		leftBarPaint.setColor(leftBarColor);
		leftBarPaint.setAntiAlias(true);
		centerBarPath.transform(matrix);
		centerBarPaint.setColor(centerBarColor);
		centerBarPaint.setAntiAlias(true);
		rightBarPath.transform(matrix);
		rightBarPaint.setColor(rightBarColor);
		rightBarPaint.setAntiAlias(true);
		bottomPillPath.transform(matrix);
		bottomPillPaint.setColor(bottomPillColor);
		bottomPillPaint.setAntiAlias(true);
		leftPillPath.transform(matrix);
		leftPillPaint.setColor(leftPillColor);
		leftPillPaint.setAntiAlias(true);
		rightPillPath.transform(matrix);
		rightPillPaint.setColor(rightPillColor);
		rightPillPaint.setAntiAlias(true);
		// path and paint refer to the transparent frame, the only shape that covers the full 40 by
		// 62 area.
		path = framePath;
		paint = fillPaint;
	}

	// Wraps a base-sized icon in a ripple clip view.
	public static RippleClipView create(Context context, boolean clipped) {
		RippleClipView view = new RippleClipView(context, Ui.renderer.dp((int)baseWidth), Ui.renderer.dp((int)baseHeight));
		ToolbarIcon toolbar = new ToolbarIcon(Ui.renderer.dp((int)baseWidth), Ui.renderer.dp((int)baseHeight), 0, 0);
		view.clipped = clipped;
		view.item = toolbar;
		toolbar.path = toolbar.framePath;
		toolbar.paint = toolbar.fillPaint;
		return view;
	}

	/**
	 * The same seven paths are transformed here as in setTranslateY and setSize. A new part must
	 * be added to all three overrides, as well as to the constructor and to draw.
	 */
	@Override
	public void setTranslateX(int dx) {
		super.setTranslateX(dx);
		framePath.transform(matrix);
		leftBarPath.transform(matrix);
		centerBarPath.transform(matrix);
		rightBarPath.transform(matrix);
		bottomPillPath.transform(matrix);
		leftPillPath.transform(matrix);
		rightPillPath.transform(matrix);
	}

	@Override
	public void setTranslateY(int dy) {
		super.setTranslateY(dy);
		framePath.transform(matrix);
		leftBarPath.transform(matrix);
		centerBarPath.transform(matrix);
		rightBarPath.transform(matrix);
		bottomPillPath.transform(matrix);
		leftPillPath.transform(matrix);
		rightPillPath.transform(matrix);
	}

	@Override
	public void setSize(int width, int height) {
		super.setSize(width, height);
		framePath.transform(matrix);
		leftBarPath.transform(matrix);
		centerBarPath.transform(matrix);
		rightBarPath.transform(matrix);
		bottomPillPath.transform(matrix);
		leftPillPath.transform(matrix);
		rightPillPath.transform(matrix);
	}

	@Override
	public void draw(Canvas canvas) {
		if (visible) {
			// The frame comes first, then the bars, then the pills. Each pill is 5 units wide and
			// straddles a 2-unit bar, so it covers the bar where they meet and extends 1.5 units
			// past it on each side.
			canvas.drawPath(framePath, fillPaint);
			canvas.drawPath(leftBarPath, leftBarPaint);
			canvas.drawPath(centerBarPath, centerBarPaint);
			canvas.drawPath(rightBarPath, rightBarPaint);
			canvas.drawPath(bottomPillPath, bottomPillPaint);
			canvas.drawPath(leftPillPath, leftPillPaint);
			canvas.drawPath(rightPillPath, rightPillPaint);
		}
	}

	class FramePath extends Path {

		public FramePath() {
            // A rounded rectangle over the whole base area, with 11.5-unit quadratic corners.
            moveTo(11.5f, 0.0f);
            lineTo(28.5f, 0.0f);
            quadTo(40.0f, 0.0f, 40.0f, 11.5f);
            lineTo(40.0f, 50.5f);
            quadTo(40.0f, 62.0f, 28.5f, 62.0f);
            lineTo(11.5f, 62.0f);
            quadTo(0.0f, 62.0f, 0.0f, 50.5f);
            lineTo(0.0f, 11.5f);
            quadTo(0.0f, 0.0f, 11.5f, 0.0f);
		}

	}

	class LeftBarPath extends Path {

		public LeftBarPath() {
            // A 2-unit-wide vertical bar from x 10.7 to 12.7 and y 8.5 to 53.55, with rounded
            // ends. The center and right bars repeat this shape, centered at x 20 and x 28.35.
            moveTo(12.4f, 8.8f);
            lineTo(12.7f, 9.5f);
            lineTo(12.7f, 52.55f);
            lineTo(12.4f, 53.25f);
            quadTo(12.1f, 53.55f, 11.7f, 53.55f);
            lineTo(11.0f, 53.25f);
            quadTo(10.7f, 52.95f, 10.7f, 52.55f);
            lineTo(10.7f, 9.5f);
            quadTo(10.7f, 9.1f, 11.0f, 8.8f);
            quadTo(11.3f, 8.5f, 11.7f, 8.5f);
            quadTo(12.1f, 8.5f, 12.4f, 8.8f);
		}

	}

	class CenterBarPath extends Path {

		public CenterBarPath() {
            moveTo(20.7f, 8.8f);
            lineTo(21.0f, 9.5f);
            lineTo(21.0f, 52.55f);
            lineTo(20.7f, 53.25f);
            lineTo(20.0f, 53.55f);
            lineTo(19.3f, 53.25f);
            quadTo(19.0f, 52.95f, 19.0f, 52.55f);
            lineTo(19.0f, 9.5f);
            quadTo(19.0f, 9.1f, 19.3f, 8.8f);
            quadTo(19.6f, 8.5f, 20.0f, 8.5f);
            quadTo(20.4f, 8.5f, 20.7f, 8.8f);
		}

	}

	class RightBarPath extends Path {

		public RightBarPath() {
            moveTo(29.05f, 8.8f);
            lineTo(29.35f, 9.5f);
            lineTo(29.35f, 52.55f);
            lineTo(29.05f, 53.25f);
            lineTo(28.35f, 53.55f);
            lineTo(27.65f, 53.25f);
            quadTo(27.35f, 52.95f, 27.35f, 52.55f);
            lineTo(27.35f, 9.5f);
            quadTo(27.35f, 9.1f, 27.65f, 8.8f);
            quadTo(27.95f, 8.5f, 28.35f, 8.5f);
            quadTo(28.75f, 8.5f, 29.05f, 8.8f);
		}

	}

	class BottomPillPath extends Path {

		public BottomPillPath() {
            // A pill centered on x 20, the center bar's axis, spanning x 17.5 to 22.5 and y 34.25
            // to 46.25.
            moveTo(22.5f, 43.75f);
            quadTo(22.5f, 44.8f, 21.75f, 45.5f);
            quadTo(21.05f, 46.25f, 20.0f, 46.25f);
            quadTo(18.95f, 46.25f, 18.2f, 45.5f);
            quadTo(17.5f, 44.8f, 17.5f, 43.75f);
            lineTo(17.5f, 36.75f);
            quadTo(17.5f, 35.7f, 18.2f, 34.95f);
            quadTo(18.95f, 34.25f, 20.0f, 34.25f);
            quadTo(21.05f, 34.25f, 21.75f, 34.95f);
            quadTo(22.5f, 35.7f, 22.5f, 36.75f);
            lineTo(22.5f, 43.75f);
		}

	}

	class LeftPillPath extends Path {

		public LeftPillPath() {
            // Centered on x 11.65, over the left bar, and spanning y 17 to 29. The right pill is
            // the same shape centered at x 28.35, on the right bar.
            moveTo(14.15f, 26.5f);
            quadTo(14.15f, 27.55f, 13.4f, 28.25f);
            quadTo(12.7f, 29.0f, 11.65f, 29.0f);
            quadTo(10.6f, 29.0f, 9.85f, 28.25f);
            quadTo(9.15f, 27.55f, 9.15f, 26.5f);
            lineTo(9.15f, 19.5f);
            quadTo(9.15f, 18.45f, 9.85f, 17.7f);
            quadTo(10.6f, 17.0f, 11.65f, 17.0f);
            quadTo(12.7f, 17.0f, 13.4f, 17.7f);
            quadTo(14.15f, 18.45f, 14.15f, 19.5f);
            lineTo(14.15f, 26.5f);
		}

	}

	class RightPillPath extends Path {

		public RightPillPath() {
            moveTo(30.85f, 26.5f);
            quadTo(30.85f, 27.55f, 30.1f, 28.25f);
            quadTo(29.4f, 29.0f, 28.35f, 29.0f);
            quadTo(27.3f, 29.0f, 26.55f, 28.25f);
            quadTo(25.85f, 27.55f, 25.85f, 26.5f);
            lineTo(25.85f, 19.5f);
            quadTo(25.85f, 18.45f, 26.55f, 17.7f);
            quadTo(27.3f, 17.0f, 28.35f, 17.0f);
            quadTo(29.4f, 17.0f, 30.1f, 17.7f);
            quadTo(30.85f, 18.45f, 30.85f, 19.5f);
            lineTo(30.85f, 26.5f);
		}

	}

}
