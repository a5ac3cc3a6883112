/*
 * Draws RippleItem children plus a circular touch ripple, and can switch into a layered mode.
 * Touch handlers animate the "Move" step from 0 to 100 through setMove, which sets the circle's
 * radius and alpha and redraws. Once layered, views and items go to an inner RippleLayout, and
 * showOverlay swaps that layer for an overlay that paints a bitmap snapshot of it, which
 * setLayerAlpha can darken or fade. setRipple, enableLayering and createSnapshot read width and
 * height when called, so setSize comes first.
 */
package playerx.videoultasmooth.comfortapps.Views.ripple;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Vector;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.RepeatableTask;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.DialogHost;

public class RippleLayout extends FrameLayout {

	RepeatableTask rippleListener;
	OnClickListener clickListener;

	int duration = 300;

	public boolean layered = false;

	float alphaValue = 1;

	/**
	 * Set once a fade without redraw has captured the layer, so later fade steps skip the capture;
	 * a redrawing call clears it.
	 */
	boolean snapshotStale = false;

	public boolean overlayShown = false;

	public Paint ripplePaint;
	AnimatorSet rippleAnimator;

	boolean rippleEnabled = false;
	boolean rippleOnDown = true;

	int maxSize;

	float rippleRadius = 0;
	public	int width, height;
	int rippleAlpha = 0;
	float lastScale = rippleAlpha;
	float alphaFactor = 2;
	float scale = 1;

	int touchX, touchY;
	int moveValue;
	public boolean clickable = true;

	public Bitmap snapshot;
	public Canvas snapshotCanvas;
	RippleLayout innerLayer;
	public IconButton overlay;

	Vector<RippleItem> children;

	public boolean hasClickListener = false;

	@Override
	public void setOnClickListener(OnClickListener listener) {
		// onTouchEvent reads this to choose between consuming touches itself and passing them to
		// FrameLayout's click handling.
		hasClickListener = listener != null;
		super.setOnClickListener(listener);
	}

	@Override
	public void setClickable(boolean clickable) {
		this.clickable = clickable;
		super.setClickable(clickable);
	}

	@Override
	public void setBackgroundColor(int color) {
		if (layered)
			innerLayer.setBackgroundColor(color);
		else
			super.setBackgroundColor(color);
	}

	public void centerAt(float x, float y){
		setX((int)((x-width)/2));
		setY((int)((y-height)/2));
	}

	/**
	 * Not layered: plain view alpha. With redrawSnapshot, the layer is repainted into the snapshot
	 * and covered with black at alpha × 255 (0.5 gives 127), and the overlay stays opaque. Without
	 * it, the layer is captured once and the overlay view itself fades.
	 */
	public void setLayerAlpha(float alpha, boolean redrawSnapshot){
		if( !layered ){
			super.setAlpha(alpha);
			return;
		}

		if( redrawSnapshot ) {
			if (alphaValue == alpha)
				return;

			snapshotStale = false;
			overlay.setAlpha(1);
			alphaValue = alpha;
			innerLayer.draw(snapshotCanvas);

			Paint paint = new Paint();
			paint.setColor(Color.argb((int)(alpha * 255), 0, 0, 0));
			snapshotCanvas.drawRect(0, 0, width, height, paint);
		}
		else {
			if( snapshot == null)
				return;

			alphaValue = alpha;
			if(! snapshotStale ){
				snapshotStale = true;
				innerLayer.draw(snapshotCanvas);
			}
			overlay.setAlpha(alpha);
		}
		overlay.invalidate();
	}

	public void setSize(int w, int h) {
		height = h;
		width = w;

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
		setLayoutParams(params);
	}

	public void drawChildren(Canvas canvas) {
		// Items draw in insertion order, later ones on top. Once layered, addChild sends items to
		// the inner layer, so only items added before enableLayering draw here.
		if (children != null) {
				int count = children.size();
				for (int i = 0; i < count; ++i) {
					RippleItem item = children.get(i);
					item.draw(canvas);
				}
			}
	}

	/**
	 * Same circle as onDraw, limited to the path; restore drops the clip for later drawing.
	 */
	protected void clipRipple(Canvas canvas, Path path) {
		if (rippleEnabled) {
			canvas.save();
			canvas.clipPath(path);
			canvas.drawCircle(touchX, touchY, rippleRadius, ripplePaint);
			canvas.restore();
		}
	}

	protected void onDraw(Canvas canvas) {
		drawChildren(canvas);

		if (rippleEnabled) {
			canvas.drawCircle(touchX, touchY, rippleRadius, ripplePaint);
		}
	}

	public void setRippleListener(final RepeatableTask listener){
		rippleListener = listener;
		clickListener = new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The order is block touches, wait 100 ms, run the listener, take touches again. The listener
				// field is read when the delayed run happens, so a newer listener wins.
				DialogHost.PanelManager.setTouchable(false);
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						Ui.activity.playTick();
						rippleListener.execute(true);
						DialogHost.PanelManager.setTouchable(true);
					}
				}, 100);
			}
		};
		this.setOnClickListener(clickListener);
	}

	public void addChild(RippleItem item) {
		if (children == null)
			children = new Vector<RippleItem>(2);

		if( layered )
			innerLayer.addChild(item);
		else
			children.add(item);
	}

	public void configureRipple(boolean enable, float alphaFactor){
		rippleEnabled = enable;
		this.alphaFactor=alphaFactor;
		setRipple(rippleEnabled);
	}

	/**
	 * The touch point stays the ripple's center for the whole press. With rippleOnDown, Move grows
	 * from 0 to 49 over 2000 ms; at 49 the radius is 1.96 × maxSize and setMove sets alpha 0.
	 */
	public void onRippleDown(MotionEvent event) {
		touchX = (int) event.getX();
		touchY = (int) event.getY();

		if (rippleAnimator != null) {
			rippleAnimator.cancel();
		}

		if (rippleEnabled) {
			setMove(0);
			moveValue = 0;
		}

		if ( rippleEnabled && rippleOnDown) {
			if (Build.VERSION.SDK_INT <= 18) {
				setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}

			rippleAnimator = new AnimatorSet();
			// ObjectAnimator finds setMove from the property name "Move", so renaming that method
			// stops the animation.
			rippleAnimator.playTogether(ObjectAnimator.ofInt(this, "Move", 0,
					49));

			rippleAnimator.setDuration(2000).start();
		}
	}

	protected void scaleRipple(Canvas canvas) {
		if (rippleEnabled) {
			canvas.save();
			canvas.scale(scale, scale, touchX, touchY);
			canvas.restore();
		}
	}

	public void onRippleMove(MotionEvent event) {

	}

	/**
	 * Relies on setRipple(true) having created rippleAnimator. Grows from the current step to 100
	 * in duration ms; at 100 the radius is 4 × maxSize and alpha is 47 - 25 × 1.88 = 0, so the
	 * ripple ends invisible.
	 */
	public void onRippleUp(MotionEvent event) {
		if (rippleEnabled) {
			int curValue = moveValue;

			rippleAnimator.cancel();

			if (Build.VERSION.SDK_INT <= 18) {
				setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}

			rippleAnimator = new AnimatorSet();
			rippleAnimator.playTogether(ObjectAnimator.ofInt(this, "Move",
					curValue, 100));
			rippleAnimator.addListener(new AnimatorEndListener() {

				@Override
				public void onAnimationEnd(Animator animator) {
					if(Build.VERSION.SDK_INT <= 18) {
						setLayerType(View.LAYER_TYPE_HARDWARE, null);
					}
				}
			});

			rippleAnimator.setDuration(duration).start();
		}
	}

	public void setAnim(int type) {

	}

	/**
	 * Radius is 4% of maxSize per step: maxSize 200 at step 25 gives 200. Alpha is 25 below step
	 * 30, then 25 plus half the steps past 30 up to 75 (step 50 gives 35), then falls by 1.88 per
	 * step past 75; step 49 alone gives 0. Scale dips from 1 to 0.875 at step 25 and returns to 1
	 * at step 50.
	 */
	public void setMove(int move) {
		moveValue = move;
		rippleRadius = (maxSize * 4f / 100f) * move;

		if (move == 49) {
			rippleAlpha = 0;
		} else if (move <= 75 && move >= 30) {
			rippleAlpha = (int) (25 + (move - 30) * 0.5);
		} else if (move > 75) {
			rippleAlpha = (int) (47 - ((move - 75) * 1.88f));
		} else if (move <= 75) {
			rippleAlpha = 25;
		}

		if (move >= 25 && move <= 50) {
			scale = 0.875f + ((move - 25) * 0.005f);
		} else if (move <= 25) {
			scale = 1 - (0.005f * move);
		} else {
			scale = 1;
		}

		// The product is truncated back to int: 35 with factor 1.5 gives 52.
		rippleAlpha *= alphaFactor;

		ripplePaint.setAlpha(rippleAlpha);

		if (lastScale != scale) {
			lastScale = scale;
		}

		invalidate();
	}

	/**
	 * maxSize is the longer side at call time, or 0 if setSize has not run, which keeps every
	 * radius 0. Enabling builds a fresh white paint and animator; disabling drops both.
	 */
	public void setRipple(boolean rippleEnabled) {
		this.rippleEnabled = rippleEnabled;
		int size = height > width ? height : width;
		maxSize = size;

		if (this.rippleEnabled) {
			rippleAnimator = new AnimatorSet();
			rippleAnimator.setStartDelay(0);

			ripplePaint = new Paint();
			ripplePaint.setAntiAlias(true);
			ripplePaint.setColor(Color.WHITE);
		} else {
			if (rippleAnimator != null) {
				rippleAnimator.cancel();
				rippleAnimator.setStartDelay(0);
				rippleAnimator = null;
			}

			ripplePaint = null;
		}
	}

	public void setRippleDown(boolean rippleOnDown) {
		this.rippleOnDown = rippleOnDown;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (clickable)
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			onRippleDown(event);
		case MotionEvent.ACTION_MOVE:
			onRippleMove(event);
			break;
		case MotionEvent.ACTION_OUTSIDE:
			onTouchCancel(event);
		case MotionEvent.ACTION_UP:
			onRippleUp(event);
			break;
		default:
			onTouchOther(event);
			break;
		}
		// A clickable view with no listener consumes every event; with a listener, FrameLayout's
		// handling runs so the click fires.
		if (clickable && !hasClickListener)
			return true;
		return super.onTouchEvent(event);
	}

	/**
	 * Fades to step 100 over 500 ms; onTouchEvent then runs onRippleUp, which cancels this and
	 * starts its own fade from the current step.
	 */
	public void onTouchCancel(MotionEvent event) {
		if (rippleEnabled) {
			int curValue = moveValue;

			rippleAnimator.cancel();
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);

			rippleAnimator = new AnimatorSet();
			rippleAnimator.playTogether(ObjectAnimator.ofInt(this, "Move",
					curValue, 100));
			rippleAnimator.setDuration(500).start();
		}
	}

	public void onTouchOther(MotionEvent event) {

	}

	public void onCaptureStart(){

	}

	public void onCaptureEnd(){

	}
	@Override
	public void addView(final View child) {
		// While layered, any view but the inner layer and overlay goes to the inner layer, so it
		// appears in the snapshot; removeView, indexed addView and indexOfChild follow the same
		// rule.
		if(layered && child != innerLayer && child != overlay) {
			innerLayer.addView(child);
		}
		else
			super.addView(child);
	}

	@Override
	public void removeView(final View child) {
		if(layered && child != innerLayer && child != overlay) {
			innerLayer.removeView(child);
		}
		else
			super.removeView(child);
	}

	@Override
	public void addView(final View child, int index) {
		if(layered && child != innerLayer && child != overlay) {
			innerLayer.addView(child, index);
		}
		else
			super.addView(child, index);
	}

	@Override
	public int indexOfChild(final View child) {
		if(layered && child != innerLayer && child != overlay) {
			return innerLayer.indexOfChild(child);
		}
		else
			return super.indexOfChild(child);
	}

	/**
	 * Runs once. Builds an inner layer and an overlay at this view's current size and attaches
	 * only the inner layer; views added earlier stay on this layout, outside the snapshot.
	 */
	public void enableLayering() {
		if(!layered){
			super.setBackgroundResource(0);

			layerPaint = new Paint();

			innerLayer = new RippleLayout(getContext(), width, height);
			innerLayer.setBackgroundResource(0);

			overlay = new IconButton(getContext(), width, height) {
				protected void onDraw(Canvas canvas){
					if( snapshot != null)
						canvas.drawBitmap(snapshot, 0, 0, null);
				}
			};

			overlay.setBackgroundResource(0);
			// With no background a layout is skipped by drawing: the overlay has to draw itself.
			overlay.setWillNotDraw(false);
			overlay.invalidate();
			overlay.setClickable(true);

			super.addView(innerLayer);
			layered = true;
		}
	}

	Paint layerPaint;

	/**
	 * Made once at the current size; later setSize calls leave the bitmap unchanged.
	 */
	void createSnapshot(){
		if( snapshot == null ) {
			snapshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			snapshotCanvas = new Canvas(snapshot);
		};
	}

	/**
	 * onCaptureStart runs before the layer is painted into the snapshot; then the overlay takes
	 * the inner layer's place in this layout.
	 */
	public void showOverlay(){
		if(layered && !overlayShown) {
			overlayShown = true;
			onCaptureStart();

			createSnapshot();
			innerLayer.invalidate();
			innerLayer.draw(snapshotCanvas);

			super.removeView(innerLayer);
			super.addView(overlay);
			overlay.invalidate();
		}
	}

	public void hideOverlay(){
		if(layered && overlayShown) {
			overlayShown = false;
			super.removeView(overlay);
			super.addView(innerLayer);
			innerLayer.invalidate();
			onCaptureEnd();
		}
	}

	public RippleLayout(Context context, int width, int height) {
		super(context);
		setClickable(true);
		setSoundEffectsEnabled(false);
		setSize(width, height);
	}

	public RippleLayout(Context context) {
		super(context);
		setClickable(true);
		setSoundEffectsEnabled(false);
	}
}
