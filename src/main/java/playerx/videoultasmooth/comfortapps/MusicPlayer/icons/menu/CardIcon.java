/*
 * Draws a card-shaped menu icon. The icon is a rounded rectangle with four thin horizontal bars on
 * top of it, all defined in a 40 by 60 unit design space. The constructor turns width and height
 * into scale factors and passes them to setTransform. It then applies the resulting matrix to
 * every path, and the three setters do the same after the superclass updates position or size. The
 * static create method wraps a new icon in a RippleClipView of matching size.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class CardIcon extends RippleItem {

	/**
	 * Design-space size of the path coordinates. The constructor divides the real size by these,
	 * so a width of 80 gives scaleX = 80 / 40 = 2.0.
	 */
	public static float baseWidth = 40F;
	public static float baseHeight = 60F;
	/**
	 * Colors are copied into the paints in the constructor, so changing these statics affects only
	 * icons built afterwards. The 0x99 alpha byte makes every bar translucent over the opaque
	 * card.
	 */
	public static int baseColor = 0xFF27233A;
	public static int barColor = 0x99D35D69;
	public static int accentColor = 0x99D35D69;
	public static int accentColorTwo = 0x99D35D69;
	public static int accentColorThree = 0x99D35D69;

	public Paint basePaint = new Paint();
	public CardPath baseShape = new CardPath();
	public Paint barPaint1 = new Paint();
	public TopBarPath barShape1 = new TopBarPath();
	public Paint barPaint2 = new Paint();
	public WideBarPath barShape2 = new WideBarPath();
	public Paint barPaint3 = new Paint();
	public MiddleBarPath barShape3 = new MiddleBarPath();
	public Paint barPaint4 = new Paint();
	public BottomBarPath barShape4 = new BottomBarPath();

	public CardIcon(int width, int height, int translateX, int translateY) {


		this.width = width;
		this.height = height;

		float scaleX = (float) width/baseWidth;
		float scaleY = (float) height/baseHeight;
		setTransform(scaleX, scaleY, translateX, translateY);
		// Path.transform with one argument rewrites the path's own points in place, using the
		// matrix RippleItem now holds.
		baseShape.transform(matrix);
		basePaint.setColor(baseColor);
		basePaint.setAntiAlias(true);
		barShape1.transform(matrix);
		barPaint1.setColor(barColor);
		barPaint1.setAntiAlias(true);
		barShape2.transform(matrix);
		barPaint2.setColor(accentColor);
		barPaint2.setAntiAlias(true);
		barShape3.transform(matrix);
		barPaint3.setColor(accentColorTwo);
		barPaint3.setAntiAlias(true);
		barShape4.transform(matrix);
		barPaint4.setColor(accentColorThree);
		barPaint4.setAntiAlias(true);

		// The inherited path and paint fields point at the card outline, not at the bars.
		path = baseShape;
		paint = basePaint;
	}

	/**
	 * Rounded rectangle spanning 0..40 by 0..60, with each corner a quadratic curve of reach 13
	 * units, for example from (27,0) through control point (40,0) to (40,13).
	 */
	class CardPath extends android.graphics.Path {

		public CardPath() {
			moveTo(27F,0F);
			quadTo(40F,0F,40F,13F);
			lineTo(40F,47F);
			quadTo(40F,60F,27F,60F);
			lineTo(13F,60F);
			quadTo(0F,60F,0F,47F);
			lineTo(0F,13F);
			quadTo(0F,0F,13F,0F);
			lineTo(27F,0F);
		}
	}

	/**
	 * Each bar is a rectangle 2 units high, and the four bars sit about 5.8 units apart from y
	 * 20.3 down to 39.75. Only the wide bar extends from 12.65 to 27.4; the others span 14.65 to
	 * 25.4.
	 */
	class TopBarPath extends android.graphics.Path {

		public TopBarPath() {
			moveTo(14.65F,22.3F);
			lineTo(14.65F,20.3F);
			lineTo(25.4F,20.3F);
			lineTo(25.4F,22.3F);
			lineTo(14.65F,22.3F);
		}
	}

	class WideBarPath extends android.graphics.Path {

		public WideBarPath() {
			moveTo(12.65F,28.1F);
			lineTo(12.65F,26.1F);
			lineTo(27.4F,26.1F);
			lineTo(27.4F,28.1F);
			lineTo(12.65F,28.1F);
		}
	}

	class MiddleBarPath extends android.graphics.Path {

		public MiddleBarPath() {
			moveTo(14.65F,33.9F);
			lineTo(14.65F,31.9F);
			lineTo(25.4F,31.9F);
			lineTo(25.4F,33.9F);
			lineTo(14.65F,33.9F);
		}
	}

	class BottomBarPath extends android.graphics.Path {

		public BottomBarPath() {
			moveTo(14.65F,39.75F);
			lineTo(14.65F,37.75F);
			lineTo(25.4F,37.75F);
			lineTo(25.4F,39.75F);
			lineTo(14.65F,39.75F);
		}
	}

	@Override
	public void draw(Canvas c) {
		if(visible) {

			// The card is filled first so that the bars are painted over it.
			c.drawPath(baseShape, basePaint);
			c.drawPath(barShape1, barPaint1);
			c.drawPath(barShape2, barPaint2);
			c.drawPath(barShape3, barPaint3);
			c.drawPath(barShape4, barPaint4);
		}
	}
	@Override
	public void setTranslateY(int ty) {
		super.setTranslateY(ty);
		baseShape.transform(matrix);
		barShape1.transform(matrix);
		barShape2.transform(matrix);
		barShape3.transform(matrix);
		barShape4.transform(matrix);
	}

	@Override
	public void setSize(int width, int height) {
		super.setSize(width, height);
		baseShape.transform(matrix);
		barShape1.transform(matrix);
		barShape2.transform(matrix);
		barShape3.transform(matrix);
		barShape4.transform(matrix);
	}

	@Override
	public void setTranslateX(int tx) {
		super.setTranslateX(tx);
		baseShape.transform(matrix);
		barShape1.transform(matrix);
		barShape2.transform(matrix);
		barShape3.transform(matrix);
		barShape4.transform(matrix);
	}

	/**
	 * Icon and clip view share the size Ui.renderer.dp gives for the base dimensions, with zero
	 * offset, so the scale factors are that width / 40 and that height / 60. The float bases are
	 * cast to int before conversion, which drops any fraction.
	 */
	public static RippleClipView create(Context c, boolean clipped) {
		RippleClipView clipView = new RippleClipView(c, Ui.renderer.dp((int)baseWidth), Ui.renderer.dp((int)baseHeight));
		CardIcon cardIcon = new CardIcon(Ui.renderer.dp((int)baseWidth), Ui.renderer.dp((int)baseHeight), 0, 0);
		clipView.clipped = clipped;
		clipView.item = cardIcon;
		cardIcon.path = cardIcon.baseShape;
		cardIcon.paint = cardIcon.basePaint;
		return clipView;
	}

}
