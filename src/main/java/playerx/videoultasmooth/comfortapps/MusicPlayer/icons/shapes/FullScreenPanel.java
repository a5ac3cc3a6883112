/*
 * Draws a plain rectangular panel, 360 by 58 design units, filled with one opaque color and scaled
 * to the requested size. The constructor and each setter apply RippleItem's matrix to the path in
 * place. The static create method wraps a panel, sized by Ui.renderer.dp, in a RippleClipView.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.shapes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class FullScreenPanel extends RippleItem {

	public static float baseWidth = 360F;
	public static float baseHeight = 58F;
	public static int fillColor = 0xFF352F51;

	public Paint fillPaint = new Paint();
	public PanelPath shape = new PanelPath();

	public FullScreenPanel(int width, int height, int translateX, int translateY) {


		this.width = width;
		this.height = height;

		// The axes scale independently: 720 by 116 pixels gives 2.0 and 2.0, while 360 by 116
		// gives 1.0 and 2.0.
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
	 * Closed rectangle traced from the top-left corner, covering the entire design space.
	 */
	class PanelPath extends android.graphics.Path {

		public PanelPath() {
			moveTo(0F,0F);
			lineTo(360F,0F);
			lineTo(360F,58F);
			lineTo(0F,58F);
			lineTo(0F,0F);
		}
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

	public static RippleClipView create(Context c, boolean clipped) {
		// Clip view and panel share the same converted size.
		RippleClipView clipView = new RippleClipView(c, Ui.renderer.dp((int)baseWidth), Ui.renderer.dp((int)baseHeight));
		FullScreenPanel panel = new FullScreenPanel(Ui.renderer.dp((int)baseWidth), Ui.renderer.dp((int)baseHeight), 0, 0);
		clipView.clipped = clipped;
		clipView.item = panel;
		panel.path = panel.shape;
		panel.paint = panel.fillPaint;
		return clipView;
	}

}
