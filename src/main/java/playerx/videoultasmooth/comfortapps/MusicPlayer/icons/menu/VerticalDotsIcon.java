/*
 * Draws a column of three dots on a 25 by 44 design rectangle, with the backing rectangle and each
 * dot as its own path and paint. The constructor scales all four paths by requested size over
 * design size and sets their colours. create wraps a new icon in a RippleClipView. The setters
 * re-apply the inherited matrix to all four paths after the base class changes it, and draw fills
 * the rectangle first, then the dots from top to bottom.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class VerticalDotsIcon extends RippleItem {

	/**
	 * Alpha 0x00 keeps the rectangle invisible, while the dot colours' alpha 0x99 is 153 of 255,
	 * so the dots draw at 60% opacity.
	 */
	public static int fillColor = 0x00584d7a;
	public static int topDotColor = 0x99d35d69;
	public static int middleDotColor = 0x99d35d69;
	public static int bottomDotColor = 0x99d35d69;
	
	public static float iconHeight = 44.0f;
	/**
	 * The design is taller than it is wide, so a square request stretches the dots: 50 by 50 gives
	 * 2.0 across and about 1.136 down.
	 */
	public static float iconWidth = 25.0f;
	
	public Paint fillPaint = new Paint();
	public FillPath fillPath = new FillPath();
	
	public Paint topDotPaint = new Paint();
	public TopDotPath topDotPath = new TopDotPath();
	public Paint middleDotPaint = new Paint();
	public MiddleDotPath middleDotPath = new MiddleDotPath();
	public Paint bottomDotPaint = new Paint();
	public BottomDotPath bottomDotPath = new BottomDotPath();
	
	public VerticalDotsIcon(int width, int height, int translateX, int translateY) {

		this.width = width;
		this.height = height;
		setTransform(this.width / iconWidth, this.height / iconHeight, translateX, translateY);
		
		fillPath.transform(matrix);
		fillPaint.setColor(fillColor);
		fillPaint.setAntiAlias(true);
		
		topDotPath.transform(matrix);
		topDotPaint.setColor(topDotColor);
		topDotPaint.setAntiAlias(true);
		
		middleDotPath.transform(matrix);
		middleDotPaint.setColor(middleDotColor);
		middleDotPaint.setAntiAlias(true);
		
		bottomDotPath.transform(matrix);
		bottomDotPaint.setColor(bottomDotColor);
		bottomDotPaint.setAntiAlias(true);

		path = fillPath;
		paint = fillPaint;
	}

	public static RippleClipView create(Context context, boolean clipped) {
		
		// Both design sizes are whole numbers, so the int cast loses nothing before dp.
		int w = Ui.renderer.dp((int)iconWidth);
		int h = Ui.renderer.dp((int)iconHeight);
		
		RippleClipView view = new RippleClipView(context, w, h);
		VerticalDotsIcon item = new VerticalDotsIcon(w, h, 0, 0);
				
		view.clipped = clipped;
		view.item = item;
		item.path = item.fillPath;
		item.paint = item.fillPaint;
		
		return view;
	}

	/**
	 * This rectangle starts at the bottom-left corner and covers the full 25 by 44 design area
	 * behind the dots.
	 */
	class FillPath extends Path {
		public FillPath() {
			moveTo(0, 44);
			lineTo(0, 0);
			lineTo(25, 0);
			lineTo(25, 44);
			lineTo(0, 44);
		}
	}
	
	/**
	 * Each dot is a circle of radius 2.5 built from eight quadratic segments, centred at x 12.5,
	 * the middle of the 25-unit width. The centres sit at y 12.5, 21.25 and 29.6 for top, middle
	 * and bottom, so the gaps are 8.75 then 8.35.
	 */
	class TopDotPath extends Path {
		public TopDotPath() {
			moveTo(14.25f, 14.25f);
			quadTo(13.55f, 14.95f, 12.5f, 14.95f);
			quadTo(11.4f, 14.95f, 10.7f, 14.25f);
			quadTo(10, 13.55f, 10, 12.5f);
			quadTo(10, 11.45f, 10.7f, 10.7f);
			quadTo(11.4f, 10, 12.5f, 10);
			quadTo(13.55f, 10, 14.25f, 10.7f);
			quadTo(15, 11.45f, 15, 12.5f);
			quadTo(15, 13.55f, 14.25f, 14.25f);
		}
	}
	
	class MiddleDotPath extends Path {
		public MiddleDotPath() {
			moveTo(14.25f, 23);
			quadTo(13.55f, 23.7f, 12.5f, 23.7f);
			quadTo(11.4f, 23.7f, 10.7f, 23);
			quadTo(10, 22.3f, 10, 21.25f);
			quadTo(10, 20.2f, 10.7f, 19.45f);
			quadTo(11.4f, 18.75f, 12.5f, 18.75f);
			quadTo(13.55f, 18.75f, 14.25f, 19.45f);
			quadTo(15, 20.2f, 15, 21.25f);
			quadTo(15, 22.3f, 14.25f, 23);
		}
	}
	
	class BottomDotPath extends Path {
		public BottomDotPath() {
			moveTo(14.25f, 31.35f);
			quadTo(13.55f, 32.05f, 12.5f, 32.05f);
			quadTo(11.4f, 32.05f, 10.7f, 31.35f);
			quadTo(10, 30.65f, 10, 29.6f);
			quadTo(10, 28.55f, 10.7f, 27.8f);
			quadTo(11.4f, 27.1f, 12.5f, 27.1f);
			quadTo(13.55f, 27.1f, 14.25f, 27.8f);
			quadTo(15, 28.55f, 15, 29.6f);
			quadTo(15, 30.65f, 14.25f, 31.35f);
		}
	}
	
	@Override
	public void setTranslateX(int translateX) {
		
		super.setTranslateX(translateX);
		
		fillPath.transform(matrix);
		// Each dot path needs the same matrix as the rectangle, or the column would shift off its
		// backing.
		topDotPath.transform(matrix);
		middleDotPath.transform(matrix);
		bottomDotPath.transform(matrix);
	}
	
	@Override
	public void setTranslateY(int translateY) {
		
		super.setTranslateY(translateY);
		
		fillPath.transform(matrix);
		topDotPath.transform(matrix);
		middleDotPath.transform(matrix);
		bottomDotPath.transform(matrix);
	}

	@Override
	public void setSize(int width, int height) {
		
		super.setSize(width, height);
		
		fillPath.transform(matrix);
		topDotPath.transform(matrix);
		middleDotPath.transform(matrix);
		bottomDotPath.transform(matrix);
	}

	@Override
	public void draw(Canvas canvas) {
		
		if(visible) {
			canvas.drawPath(fillPath, fillPaint);
			canvas.drawPath(topDotPath, topDotPaint);
			canvas.drawPath(middleDotPath, middleDotPaint);
			canvas.drawPath(bottomDotPath, bottomDotPaint);
		}
	}

}
