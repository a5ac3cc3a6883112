/*
 * Draws a repeat glyph on a 50 by 50 design square: a transparent backing square and two curved
 * arrows in the icon colour. The constructor scales both paths to the requested size. create sizes
 * a RippleClipView from the design dimensions and puts a new icon in it. The setters re-apply the
 * matrix after the base class updates it.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class RepeatIcon extends RippleItem {

	/**
	 * Alpha 0x00 leaves the backing square invisible; iconColor's 0xff alpha makes the arrows
	 * opaque.
	 */
	public static int fillColor = 0x00ffffff;
	public static int iconColor = 0xffffffff;
	
	public static float iconHeight = 50.0f;
	public static float iconWidth = 50.0f;
	
	public Paint fillPaint = new Paint();
	public FramePath fillPath = new FramePath();
	
	public Paint arrowPaint = new Paint();
	public ArrowPath arrowPath = new ArrowPath();
	
	public RepeatIcon(int width, int height, int translateX, int translateY) {

		this.width = width;
		this.height = height;
		// Both design sides are 50, so a 100 by 100 request gives a uniform scale of 2.0 on each
		// axis.
		setTransform(this.width / iconWidth, this.height / iconHeight, translateX, translateY);
		
		fillPath.transform(matrix);
		fillPaint.setColor(fillColor);
		fillPaint.setAntiAlias(true);
		
		arrowPath.transform(matrix);
		arrowPaint.setColor(iconColor);
		arrowPaint.setAntiAlias(true);

		path = fillPath;
		paint = fillPaint;
	}

	public static RippleClipView create(Context context, boolean clipped) {
		
		// The cast keeps 50.0 as 50, so no design width is lost before dp.
		int w = Ui.renderer.dp((int)iconWidth);
		int h = Ui.renderer.dp((int)iconHeight);
		
		RippleClipView view = new RippleClipView(context, w, h);
		RepeatIcon item = new RepeatIcon(w, h, 0, 0);
				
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
	 * Two contours. The first loops round the right side out to x 37.65, then runs left along y
	 * 28.3 to 30 into a head tipped at (21.6, 28.3). The second, begun by the later moveTo, loops
	 * round the left side from x 12.4, then runs right along y 19.95 to 21.6 into a head tipped at
	 * (29.1, 21.6).
	 */
	class ArrowPath extends Path {
		public ArrowPath() {
			moveTo(35.1f, 22.6f);
			quadTo(34.15f, 21.6f, 32.75f, 21.6f);
			lineTo(31.35f, 21.6f);
			lineTo(31.35f, 19.95f);
			lineTo(32.6f, 19.95f);
			lineTo(32.85f, 19.95f);
			lineTo(34, 20.1f);
			quadTo(34.8f, 20.3f, 35.4f, 20.8f);
			lineTo(36.2f, 21.4f);
			lineTo(36.3f, 21.55f);
			quadTo(37.65f, 22.95f, 37.65f, 24.95f);
			quadTo(37.65f, 27.1f, 36.2f, 28.5f);
			quadTo(34.75f, 30, 32.6f, 30);
			lineTo(25.85f, 30);
			lineTo(29.25f, 33.45f);
			lineTo(28.1f, 34.6f);
			lineTo(21.6f, 28.3f);
			lineTo(32.75f, 28.3f);
			quadTo(34.15f, 28.3f, 35.1f, 27.3f);
			quadTo(36.1f, 26.35f, 36.1f, 24.95f);
			quadTo(36.1f, 23.6f, 35.1f, 22.6f);
			moveTo(29.1f, 21.6f);
			lineTo(17.6f, 21.6f);
			quadTo(16.2f, 21.6f, 15.2f, 22.6f);
			quadTo(14.2f, 23.6f, 14.2f, 24.95f);
			quadTo(14.2f, 26.35f, 15.2f, 27.3f);
			quadTo(16.2f, 28.3f, 17.6f, 28.3f);
			lineTo(19.5f, 28.3f);
			lineTo(19.5f, 30);
			lineTo(17.45f, 30);
			lineTo(16.15f, 29.85f);
			quadTo(15.25f, 29.65f, 14.6f, 29.1f);
			quadTo(14.2f, 28.9f, 13.9f, 28.5f);
			quadTo(12.4f, 27.1f, 12.4f, 24.95f);
			quadTo(12.4f, 22.85f, 13.9f, 21.4f);
			quadTo(15.35f, 19.95f, 17.45f, 19.95f);
			lineTo(25.2f, 19.95f);
			lineTo(21.9f, 16.6f);
			lineTo(23.05f, 15.45f);
			lineTo(29.1f, 21.6f);
		}
	}
	
	@Override
	public void setTranslateX(int translateX) {
		
		super.setTranslateX(translateX);
		
		fillPath.transform(matrix);
		// Both paths take the same matrix so the arrows keep their place inside the square.
		arrowPath.transform(matrix);
	}
	
	@Override
	public void setTranslateY(int translateY) {
		
		super.setTranslateY(translateY);
		
		fillPath.transform(matrix);
		arrowPath.transform(matrix);
	}

	@Override
	public void setSize(int width, int height) {
		
		super.setSize(width, height);
		
		fillPath.transform(matrix);
		arrowPath.transform(matrix);
	}

	@Override
	public void draw(Canvas canvas) {
		
		if(visible) {
			// The square is drawn first, so the arrows paint over it.
			canvas.drawPath(fillPath, fillPaint);
			canvas.drawPath(arrowPath, arrowPaint);
		}
	}

}
