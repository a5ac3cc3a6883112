/*
 * Draws a menu glyph as a solid background rectangle with four thin horizontal bars in a 40 by 58
 * design space. The constructor scales that space to the requested size through the inherited
 * matrix, colours each path from the static colour fields and leaves the inherited path and paint
 * on the background. The translate and size overrides pass the updated matrix to all five paths,
 * and draw paints the background first so the bars sit on top. createView builds a dp-sized
 * instance inside a ripple view.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class MenuIcon extends RippleItem
{
	/**
	 * Rectangle over the whole 40 by 58 design space.
	 */
	class BackgroundShape extends Path
	{
		public BackgroundShape()
		{
			moveTo(40.0F, 58.0F);
			lineTo(0.0F, 58.0F);
			lineTo(0.0F, 0.0F);
			lineTo(40.0F, 0.0F);
			lineTo(40.0F, 58.0F);
		}
	}

	/**
	 * The top byte of a colour int is alpha. It is full here, so the background is opaque.
	 */
	public static int backgroundColor = 0xFF27233A;
	public BackgroundShape background = new BackgroundShape();
	public Paint backgroundPaint = new Paint();


	/**
	 * Alpha 0x99 makes the bars partly see-through over the background. All four bar colours hold
	 * this same value, but as separate statics each bar can be recoloured before an icon is built.
	 */
	public static int barColor = 0x99D35D69;


	public static int barColor2 = 0x99D35D69;


	public static int barColor3 = 0x99D35D69;


	public static int barColor4 = 0x99D35D69;


	public Paint bar1Paint = new Paint();
	public Bar1Shape bar1 = new Bar1Shape();
	public Paint bar2Paint = new Paint();
	public Bar2Shape bar2 = new Bar2Shape();

	public Paint bar3Paint = new Paint();
	public Bar3Shape bar3 = new Bar3Shape();
	public Paint bar4Paint = new Paint();
	public Bar4Shape bar4 = new Bar4Shape();

	/**
	 * Design size; w / baseWidth and h / baseHeight give the scale factors.
	 */
	public static float baseHeight = 58;
	public static float baseWidth = 40;


	/**
	 * Example: w = 80, h = 116 passes factors 2.0 and 2.0, keeping the 40:58 shape; any other
	 * ratio stretches it.
	 */
	public MenuIcon(int w, int h, int x, int y)
	{
		width = w;
		height = h;
		// map the 40x58 design space onto the requested size
		setTransform((float) w / MenuIcon.baseWidth, (float) h / MenuIcon.baseHeight, x, y);
		background.transform(matrix);
		backgroundPaint.setColor(backgroundColor);
		backgroundPaint.setAntiAlias(true);
		// Bars are transformed with the same matrix as the background so they stay aligned with
		// it.
		bar1.transform(matrix);
		bar1Paint.setColor(barColor);
		bar1Paint.setAntiAlias(true);
		bar2.transform(matrix);
		bar2Paint.setColor(barColor2);
		bar2Paint.setAntiAlias(true);
		bar3.transform(matrix);
		bar3Paint.setColor(barColor3);
		bar3Paint.setAntiAlias(true);
		bar4.transform(matrix);
		bar4Paint.setColor(barColor4);
		bar4Paint.setAntiAlias(true);

		path = background;
		paint = backgroundPaint;

	}

	/**
	 * The icon is built at offset 0, 0 because it fills its own view.
	 */
	public static RippleClipView createView(Context context, boolean clipped)
	{

		// The int cast drops nothing while baseWidth and baseHeight stay whole numbers.
		int w = Ui.renderer.dp((int) baseWidth);
		int h = Ui.renderer.dp((int) baseHeight);

		RippleClipView view = new RippleClipView(context, w, h);

		MenuIcon icon = new MenuIcon(w, h, 0, 0);

		view.clipped = clipped;
		view.item = icon;
		icon.path = icon.background;
		icon.paint = icon.backgroundPaint;

		return view;
	}


	/**
	 * super must run first so the matrix holds the new offset before the paths are transformed.
	 */
	@Override
	public void setTranslateX(int v)
	{
		super.setTranslateX(v);
		background.transform(matrix);
		bar1.transform(matrix);
		bar2.transform(matrix);
		bar3.transform(matrix);
		bar4.transform(matrix);
	}

	@Override
	public void setSize(int w, int h)
	{
		super.setSize(w, h);
		background.transform(matrix);
		bar1.transform(matrix);
		bar2.transform(matrix);
		bar3.transform(matrix);
		bar4.transform(matrix);
	}

	@Override
	public void draw(Canvas canvas)
	{
		// Nothing is drawn while visible is false; otherwise the background goes down first and
		// the four bars follow.
		if (visible)
		{
			canvas.drawPath(background, backgroundPaint);
			canvas.drawPath(bar1, bar1Paint);
			canvas.drawPath(bar2, bar2Paint);
			canvas.drawPath(bar3, bar3Paint);
			canvas.drawPath(bar4, bar4Paint);
		}
	}

	@Override
	public void setTranslateY(int v)
	{
		super.setTranslateY(v);
		background.transform(matrix);
		bar1.transform(matrix);
		bar2.transform(matrix);
		bar3.transform(matrix);
		bar4.transform(matrix);
	}

	class Bar4Shape extends Path
	{
		public Bar4Shape()
		{
			moveTo(14.7F, 39.75F);
			lineTo(14.7F, 37.75F);
			lineTo(25.45F, 37.75F);
			lineTo(25.45F, 39.75F);
			lineTo(14.7F, 39.75F);
		}
	}

	class Bar3Shape extends Path
	{
		public Bar3Shape()
		{
			moveTo(14.7F, 33.9F);
			lineTo(14.7F, 31.9F);
			lineTo(25.45F, 31.9F);
			lineTo(25.45F, 33.9F);
			lineTo(14.7F, 33.9F);
		}
	}

	class Bar2Shape extends Path
	{
		public Bar2Shape()
		{
			// This bar spans x 12.7 to 27.45, 14.75 units wide, so it sticks out 2 units on each
			// side of the other three.
			moveTo(12.7F, 28.1F);
			lineTo(12.7F, 26.1F);
			lineTo(27.45F, 26.1F);
			lineTo(27.45F, 28.1F);
			lineTo(12.7F, 28.1F);
		}
	}

	/**
	 * Each bar is a 2-unit-tall rectangle. Bars 1, 3 and 4 span x 14.7 to 25.45, 10.75 units wide,
	 * and their tops sit about 5.8 units apart, from y 20.3 down to 37.75.
	 */
	class Bar1Shape extends Path
	{
		public Bar1Shape()
		{
			moveTo(14.7F, 22.3F);
			lineTo(14.7F, 20.3F);
			lineTo(25.45F, 20.3F);
			lineTo(25.45F, 22.3F);
			lineTo(14.7F, 22.3F);
		}
	}
}
