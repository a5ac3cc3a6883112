/*
 * Draws four rectangles that together tile a 30 by 60 design space: a 30-unit square on top and
 * three 10-unit bands below it. The constructor scales that space through the inherited matrix,
 * gives each shape a paint from the static colours and leaves the inherited path and paint on the
 * frame band. The translate and size overrides transform all four paths after calling super, and
 * draw paints them while visible. createDefault returns a dp-sized icon on its own, while
 * createView wraps the same icon in a ripple view.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

public class StackedIcon extends RippleItem
{
	/**
	 * Top square, y 0 to 30; drawn last, with quaternaryColor.
	 */
	class Bar3Shape extends Path
	{

		public Bar3Shape()
		{
			moveTo(30.0F, 30.0F);
			lineTo(0.0F, 30.0F);
			lineTo(0.0F, 0.0F);
			lineTo(30.0F, 0.0F);
			lineTo(30.0F, 30.0F);
		}
	}

	/**
	 * Bottom band, y 50 to 60, sharing its top edge with bar1.
	 */
	class Bar2Shape extends Path
	{

		public Bar2Shape()
		{
			moveTo(0.0F, 50.0F);
			lineTo(30.0F, 50.0F);
			lineTo(30.0F, 60.0F);
			lineTo(0.0F, 60.0F);
			lineTo(0.0F, 50.0F);
		}
	}

	class Bar1Shape extends Path
	{

		public Bar1Shape()
		{
			moveTo(30.0F, 40.0F);
			lineTo(30.0F, 50.0F);
			lineTo(0.0F, 50.0F);
			lineTo(0.0F, 40.0F);
			lineTo(30.0F, 40.0F);
		}
	}

	/**
	 * Band from y 30 to 40, directly under the square; the inherited path field points here.
	 */
	class FrameShape extends Path
	{

		public FrameShape()
		{
			moveTo(30.0F, 40.0F);
			lineTo(0.0F, 40.0F);
			lineTo(0.0F, 30.0F);
			lineTo(30.0F, 30.0F);
			lineTo(30.0F, 40.0F);
		}
	}

	/**
	 * The first three share one RGB value and differ only in alpha (0x66, 0x33, 0x19), so the
	 * bands fade from top to bottom. quaternaryColor's 0xCC alpha makes the square the most opaque
	 * shape.
	 */
	public static int primaryColor = 0x66663333;
	public static int secondaryColor = 0x33663333;
	public static int tertiaryColor = 0x19663333;
	public static int quaternaryColor = 0xCCD35D69;

	public static float baseHeight = 60;
	public static float baseWidth = 30;


	public Paint framePaint = new Paint();
	public FrameShape frame = new FrameShape();
	public Paint bar1Paint = new Paint();
	public Bar1Shape bar1 = new Bar1Shape();
	public Paint bar2Paint = new Paint();
	public Bar2Shape bar2 = new Bar2Shape();
	public Paint bar3Paint = new Paint();
	public Bar3Shape bar3 = new Bar3Shape();

	@Override
	public void setTranslateX(int v)
	{
		super.setTranslateX(v);
		frame.transform(matrix);
		bar1.transform(matrix);
		bar2.transform(matrix);
		bar3.transform(matrix);
	}

	@Override
	public void setSize(int w, int h)
	{
		super.setSize(w, h);
		frame.transform(matrix);
		bar1.transform(matrix);
		bar2.transform(matrix);
		bar3.transform(matrix);
	}

	/**
	 * The shapes do not overlap, so paint order matters only along the anti-aliased shared edges.
	 */
	@Override
	public void draw(Canvas canvas)
	{
		if (visible)
		{
			canvas.drawPath(frame, framePaint);
			canvas.drawPath(bar1, bar1Paint);
			canvas.drawPath(bar2, bar2Paint);
			canvas.drawPath(bar3, bar3Paint);

		}
	}

	@Override
	public void setTranslateY(int v)
	{
		super.setTranslateY(v);
		frame.transform(matrix);
		bar1.transform(matrix);
		bar2.transform(matrix);
		bar3.transform(matrix);
	}


	/**
	 * Example: w = 60, h = 120 passes factors 2.0 and 2.0 to setTransform, keeping the 1:2 shape.
	 */
	public StackedIcon(int w, int h, int x, int y)
	{
		width = w;
		height = h;
		// map the 30x60 design space onto the requested size
		setTransform((float) w / baseWidth, (float) h / baseHeight, x, y);
		frame.transform(matrix);
		framePaint.setColor(primaryColor);
		framePaint.setAntiAlias(true);
		bar1.transform(matrix);
		bar1Paint.setColor(secondaryColor);
		bar1Paint.setAntiAlias(true);

		bar2.transform(matrix);
		bar2Paint.setColor(tertiaryColor);
		bar2Paint.setAntiAlias(true);

		bar3.transform(matrix);
		bar3Paint.setColor(quaternaryColor);
		bar3Paint.setAntiAlias(true);

		path = frame;
		paint = framePaint;


	}

	/**
	 * Same dp sizing as createView, but returns the icon without a view, placed at offset 0, 0.
	 */
	static public StackedIcon createDefault()
	{
		int w = Ui.renderer.dp((int) baseWidth);
		int h = Ui.renderer.dp((int) baseHeight);

		StackedIcon icon = new StackedIcon(w, h, 0, 0);

		icon.path = icon.frame;
		icon.paint = icon.framePaint;

		return icon;

	}


	static public RippleClipView createView(Context context, boolean clipped)
	{
		int w = Ui.renderer.dp((int) baseWidth);
		int h = Ui.renderer.dp((int) baseHeight);

		RippleClipView view = new RippleClipView(context, w, h);

		StackedIcon icon = new StackedIcon(w, h, 0, 0);

		view.clipped = clipped;
		view.item = icon;
		icon.path = icon.frame;
		icon.paint = icon.framePaint;

		return view;
	}


}
