/*
 * Holds one path and one paint for a ripple item, re-applies the inherited matrix to that path
 * when translation or size changes, and fills it on draw while visible.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.controls;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

/**
 * No constructor sets path or fillPaint, so both stay null until assigned. The setters and draw
 * below dereference them.
 */
public class BlankIcon extends RippleItem {

	public static int fillColor = 0xff463e68;
	
	public static float iconHeight = 296.95f;
	public static float iconWidth = 639.95f;
	
	public Paint fillPaint;
	public BlankPath path;

	/**
	 * A BlankPath adds no segments of its own, so a new one starts empty.
	 */
	class BlankPath extends Path {
		
	}
	
	@Override
	public void setTranslateX(int translateX) {
		
		super.setTranslateX(translateX);
		
		// Path.transform changes the points in place, so each call lays the current matrix over
		// every transform applied before.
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
		
		if(visible) {
			canvas.drawPath(path, fillPaint);
		}
	}

}
