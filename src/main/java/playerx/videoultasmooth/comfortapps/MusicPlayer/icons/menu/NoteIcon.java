/*
 * Draws one outline path with fillPaint while visible. After each translate or resize handled by
 * RippleItem, it reapplies the inherited matrix to that path in place, working in a 360 by 640
 * unit design space.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class NoteIcon extends RippleItem {

	public static float baseWidth = 360F;
	public static float baseHeight = 640F;
	public static int fillColor = 0xFF443D69;

	/**
	 * Neither field is created here, so both must be assigned before draw or any setter runs.
	 */
	public Paint fillPaint;
	public NoteOutlinePath shape;

	class NoteOutlinePath extends android.graphics.Path {
	}

	@Override
	public void draw(Canvas c) {
		if(visible) {

			c.drawPath(shape, fillPaint);
		}
	}
	@Override
	public void setTranslateY(int ty) {
		super.setTranslateY(ty);
		shape.transform(matrix);
	}

	@Override
	public void setSize(int width, int height) {
		super.setSize(width, height);
		shape.transform(matrix);
	}

	@Override
	public void setTranslateX(int tx) {
		super.setTranslateX(tx);
		shape.transform(matrix);
	}

}
