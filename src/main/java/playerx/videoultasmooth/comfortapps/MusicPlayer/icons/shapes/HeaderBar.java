/*
 * Draws a plain rectangular header strip, 360 by 42 design units, filled with one opaque color and
 * scaled to the requested size. The constructor and each setter apply RippleItem's matrix to the
 * path in place. The static create method wraps a header, sized by Ui.renderer.dp, in a
 * RippleClipView.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.shapes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class HeaderBar extends RippleItem {

	public static float baseWidth = 360F;
	public static float baseHeight = 42F;
	public static int fillColor = 0xff302B4A;

	public Paint fillPaint = new Paint();
	public HeaderPath shape = new HeaderPath();

	public HeaderBar(int width, int height, int translateX, int translateY) {


		this.width = width;
		this.height = height;

		// At 360 by 84 pixels the width scale stays 1.0 while the height scale doubles, since 84 /
		// 42 = 2.0.
		float scaleX = (float) width/baseWidth;
		float scaleY = (float) height/baseHeight;
		setTransform(scaleX, scaleY, translateX, translateY);
		shape.transform(matrix);
		fillPaint.setColor(fillColor);
		fillPaint.setAntiAlias(true);

		path = shape;
		paint = fillPaint;
	}

	/**
	 * Rectangle covering the whole 360 by 42 design space, traced starting from the bottom-right
	 * corner.
	 */
	class HeaderPath extends android.graphics.Path {

		public HeaderPath() {
			moveTo(360F,42F);
			lineTo(0F,42F);
			lineTo(0F,0F);
			lineTo(360F,0F);
			lineTo(360F,42F);
		}
	}

	@Override
	public void draw(Canvas c) {
		// Nothing is drawn while the inherited visible flag is false.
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

	public static RippleClipView create(Context c, boolean clipped) {
		RippleClipView clipView = new RippleClipView(c, Ui.renderer.dp((int)baseWidth), Ui.renderer.dp((int)baseHeight));
		HeaderBar headerBar = new HeaderBar(Ui.renderer.dp((int)baseWidth), Ui.renderer.dp((int)baseHeight), 0, 0);
		clipView.clipped = clipped;
		clipView.item = headerBar;
		headerBar.path = headerBar.shape;
		headerBar.paint = headerBar.fillPaint;
		return clipView;
	}

}
