/*
 * Draws a magnifier glyph from three filled paths in a 50 by 50 design square: a transparent
 * backing square, a ring, and a diagonal handle. The constructor scales each path by requested
 * size over design size, and create builds a RippleClipView holding a new icon. The three setters
 * re-apply the inherited matrix to all paths after the base class changes it.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class SearchIcon extends RippleItem {

	/**
	 * Alpha 0x00 hides the square; the ring and handle colours carry alpha 0xff and are opaque.
	 */
	public static int fillColor = 0x00ffffff;
	public static int ringColor = 0xffd35d69;
	public static int crossColor = 0xffd35d69;
	
	public static float iconHeight = 50.0f;
	public static float iconWidth = 50.0f;
	
	public Paint fillPaint = new Paint();
	public FramePath fillPath = new FramePath();
	
	public Paint ringPaint = new Paint();
	public RingPath ringPath = new RingPath();
	
	public Paint crossPaint = new Paint();
	public CrossPath crossPath = new CrossPath();
	
	public SearchIcon(int width, int height, int translateX, int translateY) {

		this.width = width;
		this.height = height;
		setTransform(this.width / iconWidth, this.height / iconHeight, translateX, translateY);
		
		fillPath.transform(matrix);
		fillPaint.setColor(fillColor);
		fillPaint.setAntiAlias(true);
		
		ringPath.transform(matrix);
		ringPaint.setColor(ringColor);
		ringPaint.setAntiAlias(true);
		crossPath.transform(matrix);
		crossPaint.setColor(crossColor);
		crossPaint.setAntiAlias(true);

		path = fillPath;
		paint = fillPaint;
	}

	public static RippleClipView create(Context context, boolean clipped) {
		
		int w = Ui.renderer.dp((int)iconWidth);
		int h = Ui.renderer.dp((int)iconHeight);
		
		RippleClipView view = new RippleClipView(context, w, h);
		SearchIcon item = new SearchIcon(w, h, 0, 0);
				
		view.clipped = clipped;
		view.item = item;
		item.path = item.fillPath;
		item.paint = item.fillPaint;
		
		return view;
	}

	class FramePath extends Path {
		public FramePath() {
			moveTo(50, 0);
			lineTo(50, 50);
			lineTo(0, 50);
			lineTo(0, 0);
			lineTo(50, 0);
		}
	}
	
	/**
	 * The first contour is a circle of radius about 7 around (21.8, 21.95), and the second one of
	 * radius about 9.25 around (21.9, 21.9). They run in opposite directions, so under Path's
	 * default winding fill the inner disc stays empty and only a band about 2.25 units wide is
	 * filled.
	 */
	class RingPath extends Path {
		public RingPath() {
			moveTo(14.8f, 21.95f);
			quadTo(14.9f, 24.85f, 16.95f, 26.9f);
			quadTo(18.95f, 28.9f, 21.8f, 28.95f);
			quadTo(24.8f, 28.95f, 26.85f, 26.9f);
			quadTo(28.85f, 24.9f, 28.8f, 21.95f);
			quadTo(28.85f, 19, 26.85f, 17);
			quadTo(24.8f, 14.95f, 21.8f, 14.95f);
			quadTo(18.95f, 15, 16.95f, 17);
			quadTo(14.9f, 19.05f, 14.8f, 21.95f);
			moveTo(12.65f, 21.9f);
			quadTo(12.65f, 18.1f, 15.35f, 15.4f);
			quadTo(18.1f, 12.65f, 21.9f, 12.65f);
			quadTo(25.7f, 12.65f, 28.45f, 15.4f);
			quadTo(31.15f, 18.1f, 31.15f, 21.9f);
			quadTo(31.15f, 25.7f, 28.4f, 28.45f);
			quadTo(25.7f, 31.15f, 21.9f, 31.15f);
			quadTo(18.1f, 31.15f, 15.4f, 28.45f);
			quadTo(12.65f, 25.7f, 12.65f, 21.9f);
		}
	}
	
	/**
	 * A bar about 4 units wide at 45 degrees, from the edge between (26.85, 29.7) and (29.7,
	 * 26.85) out to (37.35, 34.5). Its inner midpoint, near (28.3, 28.3), lies just inside the
	 * ring's outer edge at about 28.44, so the two shapes touch.
	 */
	class CrossPath extends Path {
		public CrossPath() {
			moveTo(37.35f, 34.5f);
			lineTo(34.5f, 37.35f);
			lineTo(26.85f, 29.7f);
			lineTo(29.7f, 26.85f);
			lineTo(37.35f, 34.5f);
		}
	}
	
	@Override
	public void setTranslateX(int translateX) {
		
		super.setTranslateX(translateX);
		
		fillPath.transform(matrix);
		ringPath.transform(matrix);
		crossPath.transform(matrix);
	}
	
	@Override
	public void setTranslateY(int translateY) {
		
		super.setTranslateY(translateY);
		
		fillPath.transform(matrix);
		ringPath.transform(matrix);
		crossPath.transform(matrix);
	}

	@Override
	public void setSize(int width, int height) {
		
		super.setSize(width, height);
		
		fillPath.transform(matrix);
		ringPath.transform(matrix);
		crossPath.transform(matrix);
	}

	@Override
	public void draw(Canvas canvas) {
		
		// The order is square, ring, handle, so the handle paints over the part of the ring it
		// overlaps.
		if(visible) {
			canvas.drawPath(fillPath, fillPaint);
			canvas.drawPath(ringPath, ringPaint);
			canvas.drawPath(crossPath, crossPaint);
		}
	}

}
