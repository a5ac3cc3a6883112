/*
 * Draws a playlist glyph from a frame rectangle and four short horizontal bars, each a Path in a
 * design space of about 40 by 50 units with its own Paint. The constructor scales every path by
 * requested size over design size and sets the colours, and create wraps a new icon in a
 * RippleClipView. Each setter override re-applies the inherited matrix to all five paths after the
 * base class changes it, and draw fills the frame first so the bars land on top.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class PlaylistIcon extends RippleItem {

	/**
	 * The top byte is alpha in Android ARGB colours, so 0x00 makes the frame fully transparent,
	 * while the bar colours carry 0xff and are opaque.
	 */
	public static int fillColor = 0x00d35d69;
	public static int upperBarColor = 0xffd35d69;
	public static int wideBarColor = 0xffd35d69;
	public static int lowerMiddleBarColor = 0xffd35d69;
	/**
	 * These statics are read only in the constructor, so changing one affects icons built
	 * afterwards, not ones already made.
	 */
	public static int lowerBarColor = 0xffd35d69;
	
	public static float iconHeight = 50.0f;
	public static float iconWidth = 39.95f;
	
	public Paint framePaint = new Paint();
	public FramePath framePath = new FramePath();
	
	public Paint upperBarPaint = new Paint();
	public UpperBarPath upperBarPath = new UpperBarPath();
	public Paint widePaint = new Paint();
	public WideBarPath widePath = new WideBarPath();
	public Paint lowerMiddlePaint = new Paint();
	public LowerMiddleBarPath lowerMiddlePath = new LowerMiddleBarPath();
	public Paint lowerPaint = new Paint();
	public LowerBarPath lowerPath = new LowerBarPath();
	
	public PlaylistIcon(int width, int height, int translateX, int translateY) {

		this.width = width;
		this.height = height;
		// An int divided by a float gives a float scale; for example, width 80 and height 100 give
		// 80 / 39.95 ≈ 2.0025 and 100 / 50 = 2.0.
		setTransform(this.width / iconWidth, this.height / iconHeight, translateX, translateY);
		
		framePath.transform(matrix);
		framePaint.setColor(fillColor);
		framePaint.setAntiAlias(true);
		
		upperBarPath.transform(matrix);
		upperBarPaint.setColor(upperBarColor);
		upperBarPaint.setAntiAlias(true);
		widePath.transform(matrix);
		widePaint.setColor(wideBarColor);
		widePaint.setAntiAlias(true);
		lowerMiddlePath.transform(matrix);
		lowerMiddlePaint.setColor(lowerMiddleBarColor);
		lowerMiddlePaint.setAntiAlias(true);
		lowerPath.transform(matrix);
		lowerPaint.setColor(lowerBarColor);
		lowerPaint.setAntiAlias(true);

		path = framePath;
		paint = framePaint;
	}

	public static RippleClipView create(Context context, boolean clipped) {
		
		// The cast truncates 39.95 to 39 before dp is applied, so the view width and the
		// constructor's scale both start from 39 rather than 39.95.
		int w = Ui.renderer.dp((int)iconWidth);
		int h = Ui.renderer.dp((int)iconHeight);
		
		RippleClipView view = new RippleClipView(context, w, h);
		PlaylistIcon item = new PlaylistIcon(w, h, 0, 0);
				
		view.clipped = clipped;
		view.item = item;
		item.path = item.framePath;
		item.paint = item.framePaint;
		
		return view;
	}

	class FramePath extends Path {
		public FramePath() {
			moveTo(40.05f, 50);
			lineTo(0.1f, 50);
			lineTo(0.1f, 0);
			lineTo(40.05f, 0);
			lineTo(40.05f, 50);
		}
	}
	
	/**
	 * Each bar is a closed rectangle two units tall. Upper, lower-middle and lower run from x 14.7
	 * to 25.45, and the wide bar from 12.7 to 27.45. The bar tops sit at y 15.3, 21.1, 26.9 and
	 * 32.75.
	 */
	class UpperBarPath extends Path {
		public UpperBarPath() {
			moveTo(14.7f, 17.3f);
			lineTo(14.7f, 15.3f);
			lineTo(25.45f, 15.3f);
			lineTo(25.45f, 17.3f);
			lineTo(14.7f, 17.3f);
		}
	}
	
	class WideBarPath extends Path {
		public WideBarPath() {
			moveTo(12.7f, 23.1f);
			lineTo(12.7f, 21.1f);
			lineTo(27.45f, 21.1f);
			lineTo(27.45f, 23.1f);
			lineTo(12.7f, 23.1f);
		}
	}
	
	class LowerMiddleBarPath extends Path {
		public LowerMiddleBarPath() {
			moveTo(14.7f, 28.9f);
			lineTo(14.7f, 26.9f);
			lineTo(25.45f, 26.9f);
			lineTo(25.45f, 28.9f);
			lineTo(14.7f, 28.9f);
		}
	}
	
	class LowerBarPath extends Path {
		public LowerBarPath() {
			moveTo(14.7f, 34.75f);
			lineTo(14.7f, 32.75f);
			lineTo(25.45f, 32.75f);
			lineTo(25.45f, 34.75f);
			lineTo(14.7f, 34.75f);
		}
	}
	
	@Override
	public void setTranslateX(int translateX) {
		
		super.setTranslateX(translateX);
		
		// Every path must get the same matrix here, or the bars would shift out of line with the
		// frame.
		framePath.transform(matrix);
		upperBarPath.transform(matrix);
		widePath.transform(matrix);
		lowerMiddlePath.transform(matrix);
		lowerPath.transform(matrix);
	}
	
	@Override
	public void setTranslateY(int translateY) {
		
		super.setTranslateY(translateY);
		
		framePath.transform(matrix);
		upperBarPath.transform(matrix);
		widePath.transform(matrix);
		lowerMiddlePath.transform(matrix);
		lowerPath.transform(matrix);
	}

	@Override
	public void setSize(int width, int height) {
		
		super.setSize(width, height);
		
		framePath.transform(matrix);
		upperBarPath.transform(matrix);
		widePath.transform(matrix);
		lowerMiddlePath.transform(matrix);
		lowerPath.transform(matrix);
	}

	@Override
	public void draw(Canvas canvas) {
		
		if(visible) {
			canvas.drawPath(framePath, framePaint);
			canvas.drawPath(upperBarPath, upperBarPaint);
			canvas.drawPath(widePath, widePaint);
			canvas.drawPath(lowerMiddlePath, lowerMiddlePaint);
			canvas.drawPath(lowerPath, lowerPaint);
		}
	}

}
