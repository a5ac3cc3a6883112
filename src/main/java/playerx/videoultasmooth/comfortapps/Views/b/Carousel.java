/*
 * Shows six icon buttons in a horizontal strip that the user swipes or taps to bring one into the
 * center, where it is drawn largest and most strongly tinted. The resting offset is kept in scroll
 * as a multiple of itemSize, where -(i * itemSize) centers item i. A drag adds a temporary
 * dragDelta on top of it, and setScroll turns any offset into per-item sizes, tints and x
 * positions. Touch handling runs in dispatchTouchEvent before children see the event, so onDown
 * resets the drag state that onMove and onUp then read. Taps, setPos and drag releases each cancel
 * the shared AnimatorSet and animate the Scroll property to the new resting offset.
 */
package playerx.videoultasmooth.comfortapps.Views.b;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import playerx.videoultasmooth.comfortapps.MusicPlayer.c.a.a.AlbumsTabIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.c.a.a.ArtistsTabIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.c.a.a.PlaylistsTabIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.c.a.a.GenresTabIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.c.a.a.RectRipple;
import playerx.videoultasmooth.comfortapps.MusicPlayer.c.a.a.RoundRipple;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.controls.SearchIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons3.ToolbarIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.OutlineIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.IconButton;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;

public class Carousel extends RippleLayout {
	
	/**
	 * One slot per icon; the array length sets both the number of icons and the scroll bounds,
	 * -(length - 1) * itemSize to 0.
	 */
	CarouselItem [] items = new CarouselItem[6];
	
	
	float minScale = 0.7f;
	/**
	 * Resting offset only; onMove previews scroll + dragDelta without storing it here.
	 */
	float scroll;
	int itemSize;
	int centerX;
	float downX = 0, downY = 0;
	/**
	 * Half the finger's horizontal travel since ACTION_DOWN, kept within plus or minus itemSize.
	 */
	float dragDelta;
	
	/**
	 * Set once the finger moves more than 10 raw pixels; it suppresses item clicks and the
	 * forwarded ACTION_UP.
	 */
	boolean dragged = false;
	
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				onDown(event);
				break;
			
			case MotionEvent.ACTION_UP:
				onUp(event);
				break;
			
			case MotionEvent.ACTION_CANCEL:
				return super.dispatchTouchEvent(event);
			
			case MotionEvent.ACTION_MOVE:
				onMove(event);
		}
		
		// After a drag the release is not passed to super, so the pressed child does not receive
		// the up event that would complete a tap.
		if (dragged && event.getAction() ==  MotionEvent.ACTION_UP) return false;
		
		return super.dispatchTouchEvent(event);
	}
	
	public void onDown(MotionEvent event){
		downX = event.getX();
		downY = event.getY();
		
		dragDelta = 0;
		dragged = false;
	}
	
	AnimatorSet animator;
	
	public void onUp(MotionEvent event){
		
		float startScroll = scroll + dragDelta;
		
		// A drag longer than dp(10) moves exactly one item in its direction, however far it went;
		// dragDelta is at most itemSize, so larger swipes still step by one.
		if (Math.abs(dragDelta) > Ui.renderer.dp(10)){
			
			startScroll = scroll + dragDelta;
			
			if (dragDelta > 0) scroll += itemSize;
			else scroll -= itemSize;
			
			indexAt(scroll);
		}
		
		// Clamps the stepped offset, so swiping right on item 0 stays at 0.
		if (scroll > 0) scroll = 0;
		else if (scroll < -(items.length - 1) * itemSize) scroll = -(items.length - 1) * itemSize;
		
		
		if (animator != null) animator.cancel();
		animator = new AnimatorSet();
		animator.setInterpolator(Ui.renderer.interpolator);
		// Starts from the offset the finger left on screen, so the strip continues from where it
		// was released instead of jumping.
		animator.playTogether(ObjectAnimator.ofFloat(this, "Scroll", startScroll, scroll));
		animator.setDuration(150).start();
		
	}
	public void onMove(MotionEvent event){
		
		if (Math.abs(event.getX() - downX) > 10) dragged = true;
		
		// Halving damps the drag: a finger moved 60 px right gives dragDelta 30.
		dragDelta = ((event.getX() - downX)) * 0.5f;
		
		
		if (Math.abs(dragDelta) >= itemSize){
			
			if (dragDelta < 0) dragDelta = -itemSize;
			else dragDelta = itemSize;
			
		}
				
		// Pins the preview at the first or last item, and zeroing dragDelta makes the following
		// onUp skip its one-item step.
		if (scroll + dragDelta > 0){
			setScroll(0);
			dragDelta = 0;
		} else if (scroll + dragDelta < -(items.length - 1) * itemSize){
			setScroll(-(items.length - 1) * itemSize);
			dragDelta = 0;
		} else setScroll(scroll + dragDelta);
		
		
	}
	
	public Carousel(Context context, int width, int height) {
		
		super(context, width, height);
		
		setBackgroundColor(OutlineIcon.fillColor);
		
		// Items are square with side height - dp(10); offsets and positions all use this size as
		// their unit.
		itemSize = height - Ui.renderer.dp(10);
		centerX = width / 2;
		
		for (int i = 0; i < items.length; i++){
			
			RippleItem item = null;
			
			// The index picks the icon, so index 1 is the search icon that the initial scroll of
			// -itemSize centers.
			if (i == 0) item = new PlaylistsTabIcon(itemSize, itemSize, 0, 0);
			else if (i == 1) item = new SearchIcon(itemSize, itemSize, 0, 0);
			else if (i == 2) item = new AlbumsTabIcon(itemSize, itemSize, 0, 0);
			else if (i == 3) item = new ArtistsTabIcon(itemSize, itemSize, 0, 0);
			else if (i == 4) item = new GenresTabIcon(itemSize, itemSize, 0, 0);
			else item = new ToolbarIcon(itemSize, itemSize, 0, 0);
			
			
			items[i] = new CarouselItem(getContext(), itemSize, height, item);
			items[i].setY(0);
			items[i].index = i;
			items[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					
					if (!dragged){
					
					CarouselItem item = (CarouselItem) v;
					
					
					float startScroll = scroll;
					
					
					// Centers the tapped item: with itemSize 100, tapping index 3 sets scroll to
					// -300.
					scroll = -(item.index * itemSize);
					
					
					
					if (animator != null) animator.cancel();
					
					animator = new AnimatorSet();
					animator.setInterpolator(Ui.renderer.interpolator);
					animator.playTogether(ObjectAnimator.ofFloat(Carousel.this, "Scroll", startScroll, scroll));
					animator.setDuration(300).start();
					
					indexAt(scroll);
					
					}
					
				}
			});
			addView(items[i]);
		}
		
		scroll = -(itemSize * 1);
		setScroll(scroll);
	}
	
	/**
	 * Animates to index over 300 ms after a tick sound; index is used without clamping, and 0 to 5
	 * map to the six items.
	 */
	public void setPos(int index){
		
		
		Ui.activity.playTick();
		
		float startScroll = scroll;
		
		
		scroll = -(index * itemSize);
		
		
		
		if (animator != null) animator.cancel();
		
		animator = new AnimatorSet();
		animator.setInterpolator(Ui.renderer.interpolator);
		animator.playTogether(ObjectAnimator.ofFloat(Carousel.this, "Scroll", startScroll, scroll));
		animator.setDuration(300).start();
		
		
		
		
	}
	
	/**
	 * Truncates toward zero then drops the sign: scroll -250 with itemSize 100 gives -2.5, then
	 * -2, then 2. It also plays the tick sound on each call.
	 */
	protected int indexAt(float scroll){
		
		int index =  Math.abs((int) (scroll / itemSize));
		
		Ui.activity.playTick();
		
		return index;
	}
	
	/**
	 * Wraps one icon in a clickable ripple button that is as tall as the carousel and squares its
	 * content to its current width.
	 */
	class CarouselItem extends IconButton{
		
		RippleItem item;
		RectRipple rectRipple;
		RoundRipple roundRipple;
		int offsetY;
		
		public CarouselItem(Context context, int width, int height, RippleItem item) {
			super(context, width, height);
			
			rectRipple = new RectRipple(width, height, 0, 0);
			roundRipple = new RoundRipple(width, height, 0, 0);
						
			setClickable(true);
			
			configureRipple(true, 0.4f);
			setRippleDown(false);
			this.item = item;
			
		}
		
		@Override
		public void setSize(int width, int height){
			
			// Resizes only on a real change; offsetY = (height - width) / 2 centers the
			// width-sized square vertically, and the ripples and icon are all sized to that
			// square.
			if (width != this.width || height != this.height){
				
				offsetY = (((height - width) / 2));
				
				if (rectRipple != null) {
					rectRipple.setSize(width, width);
					
				}
				
				if (roundRipple != null) roundRipple.setSize(width, width);
				
				if (item != null) item.setSize(width, width);
				
				
				super.setSize(width, height);
			}
		}
		
		
		@Override
		protected void onDraw(Canvas canvas){
			
			// The shift must be undone after drawing so later drawing on the same canvas is not
			// offset.
			canvas.translate(0, offsetY);
			
			
			super.drawChildren(canvas);
			
			if (item != null) item.draw(canvas);
			
			
			// Limits the ripple to the round path, so the touch feedback appears as a circle
			// around the icon.
			super.clipRipple(canvas, roundRipple.path);
			
			
			canvas.translate(0, -(offsetY));
			
			
		}
		
		public int index = 0;
		
		public boolean selected = false;
		
		
		
	}
	
	
	// Scales each item by its distance from the center, then lays the items out side by side
	void setScroll(float offset){
		
		
		for (int i = 0; i < items.length; i++){
			
			CarouselItem item = items[i];
			
			// With the next line this reduces to dist = |itemSize * i + offset|, the distance of item
			// i from the centered slot.
			int x = (int) (centerX + itemSize * i + offset - (itemSize / 2f));
			
			float dist = Math.abs(centerX - x - itemSize / 2f);
			if (dist > itemSize) dist = itemSize;
			float percentPerPixel = 100f / itemSize;
			// Size shrinks linearly from itemSize at dist 0 to minScale * itemSize at dist >=
			// itemSize; with itemSize 100 and offset -100, item 1 gets 100 and items 0 and 2 get 70.
			float percentLeft = 100 - percentPerPixel * dist;
			
			float scale = (percentLeft * (1 - minScale)) * 0.01f;
			
			int size = (int) ((scale + minScale) * itemSize);
			
			item.setSize(size, height);
			
			
			
			// Tint distance is measured in half-widths of the carousel and capped at 0.8, so alpha
			// runs from 204 at the center to 0; with width 400, an item 100 px off center gets
			// (0.8 - 0.5) * 255, about 76.
			dist = Math.abs(Math.abs(centerX - x - itemSize / 2f) * (2f / width));
			if (dist > 0.8f) dist = 0.8f;
			
			int alpha = (int) ((0.8f - dist) * 255);
			
			item.setBackgroundColor(Color.argb(alpha, 211, 93, 105));
			
		}
		
		
		float x = (width - itemSize) / 2f;
		float diff = (Math.abs(offset) / itemSize);
		
		// Each step left shifts by minScale * itemSize because passed items shrink to that width;
		// at offset = -itemSize, item 0 is 0.7 * itemSize wide, so item 1 starts at
		// (width - itemSize) / 2 and sits centered.
		float extra = itemSize * minScale;
		x -= diff * extra;
		
		
		
		// This loop relies on the first loop having set each item.width, since each item starts
		// where the previous, already-resized one ends.
		for (int i = 0; i < items.length; i++){
			
			CarouselItem item = items[i];
			
			item.setX(x);
			
			x += item.width;
		}	
	}
	
}
