/*
 * Draws a player-bar icon: a full 360 by 150 unit rectangle in fillColor with a curved glyph near
 * its center, both scaled to the requested size. The constructor and the three setters apply
 * RippleItem's matrix to both paths in place. The static create method wraps an icon, sized by
 * Ui.renderer.dp of the base dimensions, in a RippleClipView.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class PlayerBarIcon extends RippleItem {

	public static float baseWidth = 360F;
	public static float baseHeight = 150F;
	public static int fillColor = 0xFF584D7A;
	/**
	 * The 0xFC alpha byte leaves the glyph nearly opaque. Like fillColor, it is copied into its
	 * paint only at construction.
	 */
	public static int noteColor = 0xFCFFFFFF;

	public Paint fillPaint = new Paint();
	public BarBackgroundPath backgroundShape = new BarBackgroundPath();
	public Paint notePaint = new Paint();
	public NotePath noteShape = new NotePath();

	public PlayerBarIcon(int width, int height, int translateX, int translateY) {


		this.width = width;
		this.height = height;

		// The scale factors map the 360 by 150 design space onto the real size; for example, 720
		// by 300 pixels gives 2.0 on both axes.
		float scaleX = (float) width/baseWidth;
		float scaleY = (float) height/baseHeight;
		setTransform(scaleX, scaleY, translateX, translateY);
		backgroundShape.transform(matrix);
		fillPaint.setColor(fillColor);
		fillPaint.setAntiAlias(true);
		noteShape.transform(matrix);
		notePaint.setColor(noteColor);
		notePaint.setAntiAlias(true);

		path = backgroundShape;
		paint = fillPaint;
	}

	class BarBackgroundPath extends android.graphics.Path {

		public BarBackgroundPath() {
			moveTo(0F,150F);
			lineTo(0F,0F);
			lineTo(360F,0F);
			lineTo(360F,150F);
			lineTo(0F,150F);
		}
	}

	/**
	 * Closed outline built from lines and quadratic curves. It lies within roughly x 165..195 and
	 * y 51..99, which centers it on the bar in both directions.
	 */
	class NotePath extends android.graphics.Path {

		public NotePath() {
			moveTo(187.05F,61.65F);
			lineTo(186.3F,61.65F);
			lineTo(180F,60.45F);
			quadTo(176.1F,60.05F,172.8F,58.75F);
			lineTo(188.45F,86F);
			quadTo(189.8F,89.4F,188.75F,92.3F);
			lineTo(188.75F,92.7F);
			quadTo(187.15F,95.85F,183.8F,97.55F);
			lineTo(182.2F,98.6F);
			lineTo(180.3F,98.6F);
			quadTo(178.65F,98.05F,177.75F,96.25F);
			quadTo(176.85F,94.65F,177.05F,92.7F);
			quadTo(177.05F,92.3F,177.35F,91.85F);
			quadTo(178.35F,87.6F,184.1F,84.35F);
			lineTo(165F,51.5F);
			quadTo(165F,51.35F,165.4F,51.5F);
			lineTo(170.85F,52.85F);
			lineTo(182.2F,54.45F);
			quadTo(191.1F,55.15F,193.8F,59.3F);
			lineTo(194.55F,61.65F);
			quadTo(195.55F,65F,194.35F,69.25F);
			lineTo(192.15F,75F);
			lineTo(190.65F,77.05F);
			lineTo(189.8F,76.75F);
			lineTo(189.7F,76.75F);
			lineTo(189.8F,76.3F);
			quadTo(190.35F,75.75F,190.55F,74.85F);
			quadTo(191.4F,72.35F,191.7F,69.75F);
			quadTo(192.15F,66.8F,190.65F,64.55F);
			lineTo(189.8F,63.4F);
			quadTo(188.95F,62.25F,187.3F,61.8F);
			lineTo(187.05F,61.65F);
		}
	}

	@Override
	public void draw(Canvas c) {
		if(visible) {

			// The background is drawn before the glyph so that the glyph stays on top.
			c.drawPath(backgroundShape, fillPaint);
			c.drawPath(noteShape, notePaint);
		}
	}
	@Override
	public void setTranslateY(int ty) {
		super.setTranslateY(ty);
		backgroundShape.transform(matrix);
		noteShape.transform(matrix);
	}

	@Override
	public void setSize(int width, int height) {
		super.setSize(width, height);
		backgroundShape.transform(matrix);
		noteShape.transform(matrix);
	}

	@Override
	public void setTranslateX(int tx) {
		super.setTranslateX(tx);
		backgroundShape.transform(matrix);
		noteShape.transform(matrix);
	}

	/**
	 * Only the background path and fill paint are exposed through the inherited path and paint
	 * fields.
	 */
	public static RippleClipView create(Context c, boolean clipped) {
		RippleClipView clipView = new RippleClipView(c, Ui.renderer.dp((int)baseWidth), Ui.renderer.dp((int)baseHeight));
		PlayerBarIcon playerBar = new PlayerBarIcon(Ui.renderer.dp((int)baseWidth), Ui.renderer.dp((int)baseHeight), 0, 0);
		clipView.clipped = clipped;
		clipView.item = playerBar;
		playerBar.path = playerBar.backgroundShape;
		playerBar.paint = playerBar.fillPaint;
		return clipView;
	}

}
