/*
 * Draws a swap glyph: a transparent 50 by 50 backing square and one arrow path of two strands that
 * cross near x = 25 and end in arrowheads on the right. The constructor scales both paths to the
 * requested size. create wraps a new icon in a RippleClipView sized from the design dimensions.
 * Each setter re-applies the matrix after the base class update.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class SwapIcon extends RippleItem {

	public static int fillColor = 0x00ffffff;
	/**
	 * Alpha 0xed is 237 of 255, so the arrows draw about 93% opaque, while fillColor's alpha 0x00
	 * leaves the square invisible.
	 */
	public static int arrowColor = 0xedffffff;
	
	public static float iconHeight = 50.0f;
	public static float iconWidth = 50.0f;
	
	public Paint fillPaint = new Paint();
	public FramePath fillPath = new FramePath();
	
	public Paint arrowPaint = new Paint();
	public ArrowPath arrowPath = new ArrowPath();
	
	public SwapIcon(int width, int height, int translateX, int translateY) {

		this.width = width;
		this.height = height;
		// Both design sides are 50, so a square request scales evenly; a 120 by 60 request would
		// give 2.4 by 1.2 and squash the arrows vertically.
		setTransform(this.width / iconWidth, this.height / iconHeight, translateX, translateY);
		
		fillPath.transform(matrix);
		fillPaint.setColor(fillColor);
		fillPaint.setAntiAlias(true);
		
		arrowPath.transform(matrix);
		arrowPaint.setColor(arrowColor);
		arrowPaint.setAntiAlias(true);

		path = fillPath;
		paint = fillPaint;
	}

	public static RippleClipView create(Context context, boolean clipped) {
		
		int w = Ui.renderer.dp((int)iconWidth);
		int h = Ui.renderer.dp((int)iconHeight);
		
		RippleClipView view = new RippleClipView(context, w, h);
		SwapIcon item = new SwapIcon(w, h, 0, 0);
				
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
	 * One contour traces the outline of both strands: left ends from x 12.85, pinch points at (25,
	 * 22.25) and (25, 27.9) where they cross, and arrowheads tipped at (37.2, 21.7) and (37.2,
	 * 28.45).
	 */
	class ArrowPath extends Path {
		public ArrowPath() {
			moveTo(29.15f, 21.7f);
			quadTo(27.8f, 21.7f, 26.8f, 22.65f);
			quadTo(25.8f, 23.65f, 25.8f, 25.05f);
			quadTo(25.8f, 26.4f, 26.8f, 27.35f);
			quadTo(27.8f, 28.4f, 29.15f, 28.4f);
			lineTo(37.1f, 28.4f);
			lineTo(37.2f, 28.45f);
			lineTo(31.25f, 34.3f);
			lineTo(30.15f, 33.2f);
			lineTo(33.25f, 30.05f);
			lineTo(29.15f, 30.05f);
			quadTo(27.05f, 30.05f, 25.55f, 28.55f);
			lineTo(25, 27.9f);
			lineTo(24.35f, 28.55f);
			quadTo(22.9f, 30.05f, 20.8f, 30.05f);
			lineTo(12.85f, 30.05f);
			lineTo(12.85f, 28.4f);
			lineTo(20.8f, 28.4f);
			quadTo(22.15f, 28.4f, 23.15f, 27.35f);
			lineTo(23.75f, 26.7f);
			lineTo(24.15f, 25.5f);
			lineTo(24.15f, 25.05f);
			lineTo(24.15f, 24.6f);
			quadTo(23.95f, 23.5f, 23.15f, 22.65f);
			quadTo(22.15f, 21.7f, 20.8f, 21.7f);
			lineTo(12.85f, 21.7f);
			lineTo(12.85f, 20);
			lineTo(20.8f, 20);
			quadTo(22.9f, 20, 24.35f, 21.5f);
			lineTo(25, 22.25f);
			lineTo(25.55f, 21.5f);
			quadTo(27.05f, 20, 29.15f, 20);
			lineTo(33.3f, 20);
			lineTo(30.15f, 16.85f);
			lineTo(31.25f, 15.7f);
			lineTo(37.2f, 21.7f);
			lineTo(29.15f, 21.7f);
		}
	}
	
	@Override
	public void setTranslateX(int translateX) {
		
		super.setTranslateX(translateX);
		
		fillPath.transform(matrix);
		// Both paths share the matrix, so the arrows stay where they were placed inside the
		// square.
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
			canvas.drawPath(fillPath, fillPaint);
			canvas.drawPath(arrowPath, arrowPaint);
		}
	}

}
