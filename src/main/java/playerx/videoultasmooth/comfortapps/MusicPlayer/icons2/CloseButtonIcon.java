/*
 * Draws a close button from two shapes in a 30 by 30 base space: a rounded square tinted by
 * fillColor, with a cross drawn over it in iconColor. The constructor scales both paths by matrix
 * from the requested size and offset. The translate and resize overrides transform both paths
 * again after the superclass call, and create places one base-sized icon in a RippleClipView.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class CloseButtonIcon extends RippleItem {

	/**
	 * ARGB value whose alpha byte 0x19 gives a faint black tint. The constructor copies the colors
	 * into the paints, so reassigning this field recolors only icons built afterwards.
	 */
	public static int fillColor = 0x19000000;
	public static int iconColor = 0xF9FFFFFF;

	public static float baseHeight = 30.0f;
	public static float baseWidth = 30.0f;

	public Paint fillPaint = new Paint();
	public RoundRectPath backgroundPath = new RoundRectPath();

	public Paint iconPaint = new Paint();
	public CrossPath crossPath = new CrossPath();

	/**
	 * Both paths already hold base coordinates from their field initializers. Width 60 and height
	 * 45 give scales of 60/30.0 = 2.0 and 45/30.0 = 1.5, so the square is stretched into a 60 by
	 * 45 rounded rectangle.
	 */
	public CloseButtonIcon(int width, int height, int dx, int dy) {
		this.width = width;
		this.height = height;
		setTransform(width/baseWidth, height/baseHeight, dx, dy);
		backgroundPath.transform(matrix);
		fillPaint.setColor(fillColor);
		fillPaint.setAntiAlias(true);
		crossPath.transform(matrix);
		iconPaint.setColor(iconColor);
		iconPaint.setAntiAlias(true);
		// path and paint refer to the background square, which spans the full 30 by 30 base area.
		path = backgroundPath;
		paint = fillPaint;
	}

	// Wraps a base-sized icon in a ripple clip view.
	public static RippleClipView create(Context context, boolean clipped) {
		RippleClipView view = new RippleClipView(context, Ui.renderer.dp((int)baseWidth), Ui.renderer.dp((int)baseHeight));
		CloseButtonIcon icon = new CloseButtonIcon(Ui.renderer.dp((int)baseWidth), Ui.renderer.dp((int)baseHeight), 0, 0);
		view.clipped = clipped;
		view.item = icon;
		icon.path = icon.backgroundPath;
		icon.paint = icon.fillPaint;
		return view;
	}

	@Override
	public void setTranslateX(int dx) {
		super.setTranslateX(dx);
		backgroundPath.transform(matrix);
		crossPath.transform(matrix);
	}

	@Override
	public void setTranslateY(int dy) {
		super.setTranslateY(dy);
		backgroundPath.transform(matrix);
		crossPath.transform(matrix);
	}

	@Override
	public void setSize(int width, int height) {
		super.setSize(width, height);
		backgroundPath.transform(matrix);
		crossPath.transform(matrix);
	}

	@Override
	public void draw(Canvas canvas) {
		if (visible) {
			// The cross is drawn second so it sits on top of the translucent square.
			canvas.drawPath(backgroundPath, fillPaint);
			canvas.drawPath(crossPath, iconPaint);
		}
	}

	class RoundRectPath extends Path {

		public RoundRectPath() {
            // The straight edges run from 10 to 20 on each side, and each quadratic corner uses
            // the square's own corner as its control point, which gives a 10-unit rounding.
            moveTo(10.0f, 0.0f);
            lineTo(20.0f, 0.0f);
            quadTo(30.0f, 0.0f, 30.0f, 10.0f);
            lineTo(30.0f, 20.0f);
            quadTo(30.0f, 30.0f, 20.0f, 30.0f);
            lineTo(10.0f, 30.0f);
            quadTo(0.0f, 30.0f, 0.0f, 20.0f);
            lineTo(0.0f, 10.0f);
            quadTo(0.0f, 0.0f, 10.0f, 0.0f);
		}

	}

	class CrossPath extends Path {

		public CrossPath() {
            // A closed twelve-segment outline of two crossing strokes; every point lies between
            // about 9.3 and 20.85 on both axes, well inside the square.
            moveTo(15.15f, 16.55f);
            lineTo(10.8f, 20.85f);
            lineTo(9.35f, 19.4f);
            lineTo(13.7f, 15.1f);
            lineTo(9.3f, 10.65f);
            lineTo(10.75f, 9.2f);
            lineTo(15.15f, 13.65f);
            lineTo(19.25f, 9.55f);
            lineTo(20.7f, 11.0f);
            lineTo(16.6f, 15.1f);
            lineTo(20.6f, 19.1f);
            lineTo(19.15f, 20.55f);
            lineTo(15.15f, 16.55f);
		}

	}

}
