/*
 * Two-item horizontal carousel in which scrollOffset holds the settled position (0 for the first
 * item, -itemSize per following item) and dragOffset holds the live drag on top of it.
 * dispatchTouchEvent feeds down, move and up events to the drag methods. setScroll turns any
 * offset into each item's size, tint and x position, so the item nearest the centre is drawn
 * largest. Ending a drag or tapping an item settles a new offset, reports it through indexAt and
 * animates to it.
 */
package playerx.videoultasmooth.comfortapps.Views.playback.controls;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.OutlineIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.shapes.RingOutlineIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.c.a.a.RectRipple;
import playerx.videoultasmooth.comfortapps.MusicPlayer.c.a.a.RoundRipple;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.controls.RoundedSquareIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.IconButton;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;

public class CarouselView extends RippleLayout {
	public CarouselView(Context context, int w, int h) {
		super(context, w, h);
		this.setBackgroundColor(OutlineIcon.fillColor);
		this.itemSize = h - Ui.renderer.dp(10);
		centerX = w / 2;
		for (int i = 0; i < items.length; i++) {
			RippleItem item = i == 0 ? new RingOutlineIcon(itemSize, itemSize, 0,
					0) : new RoundedSquareIcon(itemSize, itemSize, 0, 0);
			items[i] = new CarouselItem(getContext(), itemSize, h, item);
			items[i].setY(0);
			items[i].index = i;
			items[i].setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Taps that end a drag are ignored; otherwise the offset jumps to the tapped
					// item, animates from the old value, and the index is reported.
					if (!dragging) {
						CarouselItem item = (CarouselItem) v;
						float from = scrollOffset;
						scrollOffset = -(item.index * itemSize);
						if (scrollAnimator != null)
							scrollAnimator.cancel();
						scrollAnimator = new AnimatorSet();
						scrollAnimator
								.setInterpolator(Ui.renderer.interpolator);
						scrollAnimator.playTogether(ObjectAnimator.ofFloat(
								CarouselView.this, "Scroll", from, scrollOffset));
						scrollAnimator.setDuration(300).start();
						indexAt(scrollOffset);
					}
				}
			});
			this.addView(items[i]);
		}
		scrollOffset = 0;
		setScroll(scrollOffset);
	}

	int indexAt(float pos) {
		// Offsets are zero or negative, so the absolute quotient is the index: with itemSize 100,
		// -100 gives 1 and -50 truncates to 0.
		int index = Math.abs((int) (pos / itemSize));
		Ui.activity.playTick();
		return index;
	}

	AnimatorSet scrollAnimator;
	float dragOffset;

	public void onDragStart(MotionEvent e) {
		downX = e.getX();
		downY = e.getY();
		this.dragOffset = 0f;
		dragging = false;
	}

	public void onDragEnd(MotionEvent e) {
		// `to` is the currently drawn position. A drag beyond dp(10) steps one item, and a
		// rightward drag steps toward the first item. The result is clamped to between 0 and
		// -(items.length - 1) * itemSize.
		float to = scrollOffset + dragOffset;
		if (Math.abs(dragOffset) > Ui.renderer.dp(10)) {
			to = scrollOffset + dragOffset;
			scrollOffset = dragOffset > 0 ? scrollOffset + itemSize
					: scrollOffset - itemSize;
			indexAt(scrollOffset);
		}
		if (scrollOffset > 0)
			scrollOffset = 0;
		else if (scrollOffset < -((items.length - 1f) * itemSize))
			scrollOffset = -((items.length - 1f) * itemSize);

		if (scrollAnimator != null)
			scrollAnimator.cancel();
		scrollAnimator = new AnimatorSet();
		scrollAnimator.setInterpolator(Ui.renderer.interpolator);
		scrollAnimator.playTogether(ObjectAnimator.ofFloat(this, "Scroll", to,
				scrollOffset));
		scrollAnimator.setDuration(150).start();
	}

	public void onDragMove(MotionEvent e) {
		// Moving more than 10 px marks a drag, and the offset follows the finger at half speed,
		// capped at one item. With itemSize 100 at offset 0, a -300 px move gives -150, which is
		// capped to -100 and lies on the bound. A +60 px move would pass 0, so the view rests at
		// 0.
		if (Math.abs(e.getX() - downX) > 10) {
			dragging = true;
		}
		dragOffset = (e.getX() - downX) * 0.5f;
		if (Math.abs(dragOffset) >= itemSize)
			dragOffset = dragOffset < 0 ? -itemSize : itemSize;
		if (scrollOffset + dragOffset > 0) {
			dragOffset = 0;
			setScroll(0);
		} else if (scrollOffset + dragOffset < -((items.length - 1f) * itemSize)) {
			dragOffset = 0;
			setScroll(-((items.length - 1f) * itemSize));
		} else {
			setScroll(scrollOffset + dragOffset);
		}
	}

	float downX = 0, downY = 0;
	boolean dragging = false;

	public boolean dispatchTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			onDragStart(e);
			break;
		case MotionEvent.ACTION_UP:
			onDragEnd(e);
			// After a drag the up event skips super, so children never receive it and no click
			// fires.
			if (dragging)
				return false;
			break;
		case MotionEvent.ACTION_MOVE:
			onDragMove(e);
			break;
		}
		return super.dispatchTouchEvent(e);
	}

	/**
	 * Moves to item pos without calling indexAt, so no index is reported.
	 */
	void setPos(int pos) {
		Ui.activity.playTick();
		float from = scrollOffset;
		scrollOffset = -(pos * itemSize);
		if (scrollAnimator != null)
			scrollAnimator.cancel();
		scrollAnimator = new AnimatorSet();
		scrollAnimator.setInterpolator(Ui.renderer.interpolator);
		scrollAnimator.playTogether(ObjectAnimator.ofFloat(this, "Scroll", from,
				scrollOffset));
		scrollAnimator.setDuration(300).start();
	}

	void setScroll(float offset) {
		for (int i = 0; i < items.length; i++) {
			float itemX = (int) (centerX + itemSize * i + offset - itemSize / 2f);
			float offsetCenter = Math
					.abs(centerX - itemX - itemSize / 2f);
			if (offsetCenter > itemSize)
				offsetCenter = itemSize;
			// Scale runs from minScale to 1 by centre distance: with itemSize 100, an item 0, 50
			// or 100+ px off centre gets 100, 85 or 70.
			offsetCenter = (100f - (100f / itemSize * offsetCenter))
					* (1f - minScale) * 0.01f;
			int size = (int) ((minScale + offsetCenter) * itemSize);

			items[i].setSize(size, height);

			// Alpha falls from 204 at the centre to 0 at 0.4 of the width away; with width 400,
			// 100 px off gives 76.
			float fadeDistance = Math
					.abs(Math.abs(centerX - itemX - itemSize / 2f)
							* (2f / (float) width));
			if (fadeDistance > 0.8f)
				fadeDistance = 0.8f;
			items[i].setBackgroundColor(Color.argb(
					(int) ((0.8f - fadeDistance) * 255), 211, 93, 105));
		}
		// Width 400, itemSize 100 and offset -100 put item 0 at x 80 with a width of 70, and item
		// 1 at 150 at full size, centred at 200.
		float x = (width - itemSize) / 2f
				- (Math.abs(offset) / itemSize)
				* (minScale * itemSize);
		for (int i = 0; i < items.length; i++) {
			items[i].setX(x);
			x += items[i].width;
		}
	}

	float scrollOffset;// number of pixel scrolled

	int itemSize;
	int centerX;

	CarouselItem[] items = new CarouselItem[2];
	float minScale = 0.7f;

	class CarouselItem extends IconButton {
		public CarouselItem(Context context, int w, int h, RippleItem item) {
			super(context, w, h);
			shadow = new RectRipple(w, h, 0, 0);
			highlight = new RoundRipple(w, h, 0, 0);
			this.setClickable(true);
			configureRipple(true, 0.4f);
			this.setRippleDown(false);
			decoration = item;
		}

		public int index = 0;
		public boolean selected = false;

		@Override
		public void setSize(int w, int h) {
			if (w == this.width && h == this.height)
				return;
			// Centres a w-by-w square in the h-tall cell; the ripples and decoration use that
			// square.
			offsetY = (h - w) / 2;
			if (shadow != null)
				shadow.setSize(w, w);
			if (highlight != null)
				highlight.setSize(w, w);
			if (decoration != null)
				decoration.setSize(w, w);
			super.setSize(w, h);
		}

		int offsetY;

		@Override
		protected void onDraw(Canvas canvas) {
			// The shift is undone at the end, so the canvas is left as it was received.
			canvas.translate(0, offsetY);

			super.drawChildren(canvas);

			if (decoration != null)
				decoration.draw(canvas);
			super.clipRipple(canvas, highlight.path);
			canvas.translate(0, -offsetY);
		}

		RectRipple shadow;
		RoundRipple highlight;
		RippleItem decoration;
	}
}
