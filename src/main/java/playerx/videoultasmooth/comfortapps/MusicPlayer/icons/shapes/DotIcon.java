/*
 * Draws a small filled dot: a circle-like outline in a 6 by 6 unit design space, scaled by
 * RippleItem's matrix to the requested size. The constructor and each setter apply the matrix to
 * the path in place. The static create method wraps a dot, sized by Ui.renderer.dp, in a
 * RippleClipView.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.shapes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class DotIcon extends RippleItem {

	public static float baseWidth = 6F;
	public static float baseHeight = 6F;
	public static int fillColor = 0xFFD35D69;

	public Paint fillPaint = new Paint();
	public DotPath shape = new DotPath();

	public DotIcon(int width, int height, int translateX, int translateY) {


		this.width = width;
		this.height = height;

		// A 12 by 12 pixel dot gives scaleX = scaleY = 12 / 6 = 2.0.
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
	 * Eight quadratic segments approximate a circle of radius 3 around (3,3), passing through the
	 * edge midpoints (3,6), (0,3), (3,0) and (6,3).
	 */
	class DotPath extends android.graphics.Path {

		public DotPath() {
			moveTo(5.1F,5.1F);
			quadTo(4.25F,6F,3F,6F);
			quadTo(1.75F,6F,0.9F,5.1F);
			quadTo(0F,4.2F,0F,3F);
			quadTo(0F,1.75F,0.9F,0.85F);
			quadTo(1.75F,0F,3F,0F);
			quadTo(4.25F,0F,5.1F,0.85F);
			quadTo(6F,1.75F,6F,3F);
			quadTo(6F,4.2F,5.1F,5.1F);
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
		// Dot and clip view both use Ui.renderer.dp(6) per side, with no offset.
		RippleClipView clipView = new RippleClipView(c, Ui.renderer.dp((int)baseWidth), Ui.renderer.dp((int)baseHeight));
		DotIcon dotIcon = new DotIcon(Ui.renderer.dp((int)baseWidth), Ui.renderer.dp((int)baseHeight), 0, 0);
		clipView.clipped = clipped;
		clipView.item = dotIcon;
		dotIcon.path = dotIcon.shape;
		dotIcon.paint = dotIcon.fillPaint;
		return clipView;
	}

}
