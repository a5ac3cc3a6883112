/*
 * Shows the player queue as a horizontal strip of five square covers that the user drags to change
 * track, with title, artist and duration labels and shuffle and repeat toggles below. The covers
 * are fixed views spaced half a width apart. setSlider moves and scales them together, while
 * moveToIndex only changes which queue entries they show. A swipe therefore first shifts the
 * entries and offsets the covers by one step so they look unmoved, then animates that offset back
 * to zero. Player events reload the track info, recentre the strip on the queue position and
 * refresh the toggle highlights, and a finished swipe asks the controller to play the centred
 * entry.
 */
package playerx.videoultasmooth.comfortapps.Views.playback;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.controls.SwapIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.controls.RepeatIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.graphics.icons.views.OutlineIconView;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.BackgroundTask;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.IntEventListener;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.RepeatableTask;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.MusicPlayer.media.AudioMediaHelper;
import playerx.videoultasmooth.comfortapps.MusicPlayer.service.PlayerEvent;
import playerx.videoultasmooth.comfortapps.Views.TextItem;
import playerx.videoultasmooth.comfortapps.Views.playback.cover.CoverView;
import playerx.videoultasmooth.comfortapps.Views.ripple.AnimatorEndListener;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;
import playerx.videoultasmooth.comfortapps.Views.ripple.TextLabel;

public class CoverCarousel extends RippleLayout {
    /**
     * Five slots from left to right; cover2 is the centred one and shows currentIndex, while the
     * others show currentIndex-2 to currentIndex+2.
     */
    CoverView cover0;
    CoverView cover1;
    CoverView cover2;
    CoverView cover3;
    CoverView cover4;

    /**
     * Resting X of each cover, read back from the views right after placement; setSlider adds the
     * drag and animation offsets to these.
     */
    float baseX0;
    float baseX1;
    float baseX2;
    float baseX3;
    float baseX4;

    float downX = 0;
    float downY = 0;

    /**
     * slideOffset is the damped offset last applied by setSlider. animBaseOffset is an extra
     * one-step shift that keeps the covers in place after moveToIndex while a swipe settles, and
     * is 0 otherwise. dragOffset keeps finger movement made while that shift is non-zero.
     */
    float slideOffset;
    float animBaseOffset = 0;
    float dragOffset = 0;
    float releaseOffset;

    /**
     * Set when a running swipe is cancelled, so the end callback skips playAt.
     */
    boolean animCancelled = false;

    int coverSize;
    int coverHeight;
    int coverTop;

    float coverX0;
    float coverX1;
    float coverX2;
    float coverX3;
    float coverX4;

    TextLabel titleLabel;
    TextLabel artistLabel;
    TextLabel durationLabel;

    AnimatorSet swipeAnimator;

    BackgroundTask loadTask;
    int bottomOffset;
    RippleClipView shuffleButton;
    RippleClipView repeatButton;
    int savedHeight;

    public CoverCarousel(Context context, int width, int height) {
        super(context, width, height);

        setBackgroundColor(OutlineIconView.fillColor);

        coverSize = (int) (width * 0.55f);
        coverHeight = coverSize;
        coverTop = (int) ((height-coverHeight)/2f);
        // Slots are half a width apart, so cover centres land at -width/2, 0, width/2, width and
        // 1.5 width; with width 1000 and coverSize 550, coverX2 is 225 and cover2 spans 225 to
        // 775.
        coverX0 = -width/2 - coverSize/2;
        coverX1 = 0 - coverSize/2;
        coverX2 = width/2 - coverSize/2;
        coverX3 = width - coverSize/2;
        coverX4 = width/2+width - coverSize/2;

        // Create cover views
        cover0 = new CoverView(context, coverSize, coverHeight, 0);
        cover0.setX(coverX0);
        cover0.setY(coverTop);
        cover0.setPivotX(coverSize/2);
        cover0.setPivotY(coverHeight/2);
        cover0.setClickable(false);
        addView(cover0);

        cover1 = new CoverView(context, coverSize, coverHeight, 1);
        cover1.setX(coverX1);
        cover1.setY(coverTop);
        cover1.setPivotX(coverSize/2);
        cover1.setPivotY(coverHeight/2);
        cover1.setClickable(false);
        addView(cover1);

        cover2 = new CoverView(context, coverSize, coverHeight, 2);
        cover2.setX(coverX2);
        cover2.setY(coverTop);
        cover2.setPivotX(coverSize/2);
        cover2.setPivotY(coverHeight/2);
        cover2.setClickable(false);
        addView(cover2);

        cover3 = new CoverView(context, coverSize, coverHeight, 3);
        cover3.setX(coverX3);
        cover3.setY(coverTop);
        cover3.setPivotX(coverSize/2);
        cover3.setPivotY(coverHeight/2);
        cover3.setClickable(false);
        addView(cover3);

        cover4 = new CoverView(context, coverSize, coverHeight, 4);
        cover4.setX(coverX4);
        cover4.setY(coverTop);
        cover4.setPivotX(coverSize/2);
        cover4.setPivotY(coverHeight/2);
        cover4.setClickable(false);
        addView(cover4);

        baseX0 = cover0.getX();
        baseX1 = cover1.getX();
        baseX2 = cover2.getX();
        baseX3 = cover3.getX();
        baseX4 = cover4.getX();

        // setSlider(0) applies the resting scales (1.0 in the centre, 0.7 one step out, 0.4 two
        // steps out). currentIndex starts at 3, so it is set to -1 to make moveToIndex(1) land on
        // entry 0, leaving cover0 and cover1 on entries -2 and -1.
        setSlider(0);
        currentIndex = -1; moveToIndex(1);

        Ui.activity.eventDispatcher.addListener(new IntEventListener(new int[]{PlayerEvent.TOGGLES_CHANGED,
            PlayerEvent.TRACK_CHANGED, PlayerEvent.QUEUE_CHANGED, Ui.activity.connectEvent}) {
            @Override
            public void onEvent(int event) {
                // The connect event matches both this branch and the queue branch below, so
                // loadTrackInfo runs twice and the second call cancels the first task.
                if (event==Ui.activity.connectEvent || event==PlayerEvent.TRACK_CHANGED)
                    loadTrackInfo();
                if (event==Ui.activity.connectEvent || event==PlayerEvent.TOGGLES_CHANGED)
                    refreshToggles();
                // currentIndex is set to 0 here, but loadTrackInfo then replaces it with the
                // controller's queuePosition.
                if (event==Ui.activity.connectEvent || PlayerEvent.QUEUE_CHANGED == event) {
                    if (Ui.activity.musicService.controller.queue!=null) {
                        currentIndex = 0; loadTrackInfo();
                    }
                }
            }
        });

        // Artist & title label
        bottomOffset = (int) (height -(cover2.getY()+this.coverHeight));
        // The sample text only gives the label an initial size; loadTrackInfo replaces it with the
        // real duration and restyles the box.
        durationLabel = TextItem.create(context, "10:20", Ui.renderer.dp(14));
        durationLabel.setInsets(true, Ui.renderer.dp(30), Ui.renderer.dp(20));
        durationLabel.setBackdrop(true, Ui.renderer.dp(13), 0x22000000);
        durationLabel.label.setColor(0x66ffffff);
        durationLabel.backdrop.setColor(0x22000000);
        durationLabel.centerAt(width, bottomOffset);
        durationLabel.setY(cover2.getY()+coverHeight + durationLabel.getY());
        addView(durationLabel);

        artistLabel = TextItem.create(context, "Google", Ui.renderer.dp(14));
        titleLabel = TextItem.create(context, "Google", Ui.renderer.dp(16));

        // titleLabel.height is stretched to title + 6dp + artist so centerAt centres the pair
        // in the space below the covers. savedHeight keeps the title's own height for placing the
        // artist beneath it.
        savedHeight = titleLabel.height;
        titleLabel.height = artistLabel.height + Ui.renderer.dp(6) + titleLabel.height;
        titleLabel.setSize(Ui.renderer.screenWidth-Ui.renderer.dp(140), titleLabel.width);
        titleLabel.centerAt(width, bottomOffset);
        addView(titleLabel);

        artistLabel.label.setColor(0x22ffffff);
        artistLabel.centerAt(width, 0);
        artistLabel.setY(titleLabel.getY() + Ui.renderer.dp(6) + savedHeight);
        addView(artistLabel);

        // After the texts and box sizes change, the stretch-and-restore of titleLabel.height above
        // is repeated so the pair is recentred with the new heights.
        titleLabel.setText("ABC999000");
        titleLabel.setSize(Ui.renderer.screenWidth-Ui.renderer.dp(60), titleLabel.height+Ui.renderer.dp(4));
        artistLabel.setText("ABCDEFG");
        artistLabel.setSize(Ui.renderer.screenWidth-Ui.renderer.dp(120), artistLabel.height+Ui.renderer.dp(4));

        savedHeight = titleLabel.height;
        titleLabel.height = artistLabel.height + Ui.renderer.dp(6) + titleLabel.height;
        titleLabel.centerAt(width, bottomOffset);

        artistLabel.centerAt(width, 0);
        artistLabel.setY(titleLabel.getY() + Ui.renderer.dp(6) + savedHeight);

        artistLabel.label.setGradient(new int[]{0x22ffffff,0x22ffffff,0xffffff});
        titleLabel.label.setGradient(new int[]{0x66ffffff,0x66ffffff,0xffffff});

        shuffleButton = SwapIcon.create(context, true);
        shuffleButton.configureRipple(true, 0.3f);
        shuffleButton.alignTo(durationLabel);
        // The shuffle button sits 10dp left of the duration label and the repeat button 10dp right
        // of it, both aligned to it vertically.
        shuffleButton.setX(durationLabel.getX() - shuffleButton.width - Ui.renderer.dp(10));
        // An alpha of 0.4 marks an option that is off; refreshToggles raises it to 1 when the
        // option is on.
        shuffleButton.setAlpha(0.4f);
        shuffleButton.setRippleListener(new RepeatableTask() {
            @Override
            public void execute(boolean fromQueue) {
                // Only flips and saves the option; the alpha is not changed here but by
                // refreshToggles on a toggles-changed or connect event.
                if (Ui.activity.musicService.controller.options.shuffle)
                    Ui.activity.musicService.controller.options.shuffle = false;
                else
                    Ui.activity.musicService.controller.options.shuffle = true;
                Ui.activity.musicService.controller.saveOptions();
            }
        });
        addView(shuffleButton);
        repeatButton = RepeatIcon.create(context, true);
        repeatButton.configureRipple(true, 0.3f);
        repeatButton.alignTo(durationLabel);
        repeatButton.setX(durationLabel.getX() + durationLabel.width + Ui.renderer.dp(10));
        repeatButton.setAlpha(0.4f);
        repeatButton.setRippleListener(new RepeatableTask() {
            @Override
            public void execute(boolean fromQueue) {
                if (Ui.activity.musicService.controller.options.repeat)
                    Ui.activity.musicService.controller.options.repeat = false;
                else
                    Ui.activity.musicService.controller.options.repeat = true;
                Ui.activity.musicService.controller.saveOptions();
            }
        });
        addView(repeatButton);
    }

    /**
     * Copies the controller's repeat and shuffle options onto the button alphas: 1 when on, 0.4
     * when off.
     */
    void refreshToggles() {
        if (Ui.activity.musicService.controller.options.repeat)
            repeatButton.setAlpha(1f);
        else
            repeatButton.setAlpha(0.4f);

        if (Ui.activity.musicService.controller.options.shuffle)
            shuffleButton.setAlpha(1f);
        else
            shuffleButton.setAlpha(0.4f);
    }

    int currentIndex = 3;

    /**
     * Shifts the shown entries by index relative to currentIndex without moving any view; an index
     * of 0 only redraws the current entries. For example, currentIndex 4 with index 1 gives cover0
     * to cover4 the entries 3 to 7. Every call locks cover0.
     */
    void moveToIndex(int index) {
        synchronized(cover0) {
            int newIndex = currentIndex+index;
            CoverView.setCenterIndex(newIndex);
            cover0.showEntry(newIndex-2);
            cover1.showEntry(newIndex-1);
            cover2.showEntry(newIndex);
            cover3.showEntry(newIndex+1);
            cover4.showEntry(newIndex+2);
            currentIndex = newIndex;
        }
    }

    @Override
    public void onRippleDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();

        if (swipeAnimator!=null && swipeAnimator.isRunning()) {
            swipeAnimator.cancel();
            // Cleared so the next move drags from rest through setSlider instead of only storing
            // dragOffset.
            animBaseOffset = 0;
        }
        super.onRippleDown(event);
    }

    /**
     * Cancels any lookup still held in loadTask and starts a new one for the controller's track.
     * The carousel itself is recentred straight away, without waiting for the task.
     */
    void loadTrackInfo() {
        if (loadTask!=null) {
            loadTask.cancel(true);
            loadTask = null;
        }

        // Create a track loading background task
        loadTask = new BackgroundTask() {
            String[] results;
            @Override
            public void prepare() {
                int songId = Ui.activity.musicService.controller.getTrackId(0);
                // results holds title, artist and duration in milliseconds as a string, in that
                // order, as onFinished reads them.
                results = AudioMediaHelper.getSongInfo(getContext().getContentResolver(), songId);
            }

            @Override
            public void onFinished() {
                // A null result leaves the previous labels as they are.
                if (results!=null)
                    Ui.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            titleLabel.label.setText(results[0], true);
                            artistLabel.label.setText(results[1], true);
                            titleLabel.invalidate();
                            artistLabel.invalidate();
                            // Durations under an hour print as mm:ss and longer ones as hh:mm;
                            // 200000 ms gives 03:20, and 3725000 ms gives 01:02.
                            long time = Long.parseLong(results[2]);
                            long second = (time / 1000) % 60;
                            long minute = (time / (1000 * 60)) % 60;
                            long hour = (time / (1000 * 60 * 60)) % 24;
                            if (hour==0)
                                results[2] = String.format("%02d:%02d", minute,second);
                            else
                                results[2] = String.format("%02d:%02d", hour,minute);
                            durationLabel.setText(results[2]);
                            // The styling is reapplied after setText because the box resizes.
                            // centerAt resets Y inside the bottom strip, and the next line shifts
                            // it below the covers.
                            durationLabel.setInsets(true, Ui.renderer.dp(30), Ui.renderer.dp(20));
                            durationLabel.setBackdrop(true, Ui.renderer.dp(13), 0x22000000);
                            durationLabel.label.setColor(0x66ffffff);
                            durationLabel.backdrop.setColor(0x22000000);
                            durationLabel.centerAt(width, bottomOffset);
                            durationLabel.setY(cover2.getY()+coverHeight + durationLabel.getY());
                        }
                    });
            }
        };

        // Execute the track loading background task
        loadTask.execute();

        // moveToIndex(0) after setting queuePosition puts the playing entry in the centre slot,
        // whatever swipe or queue change came before.
        currentIndex = Ui.activity.musicService.controller.queuePosition;
        moveToIndex(0);
    }

    @Override
    public void onRippleUp(MotionEvent event) {
        // One step is width/2, so with width 1000 a release at slideOffset -100 animates for
        // 600 ms.
        int coveredDistance = width/2;
        swipeAnimator = new AnimatorSet();
        swipeAnimator.setInterpolator(Ui.renderer.interpolator);
        // The duration scales with the distance left to travel: a release at rest takes 750 ms,
        // and a release a full step away takes 0 ms.
        int animTime = (int) ((750f/coveredDistance)*Math.abs(coveredDistance-Math.abs(slideOffset)));
        int minThreshold = Ui.renderer.dp(20);
        // Any leftward drag advances when a next entry exists, while a rightward drag must exceed
        // 20dp to go back. Otherwise the covers spring back to 0, and the end callback still calls
        // playAt on the unchanged index, even after a plain tap.
        if (slideOffset < 0) {
            if (currentIndex < Ui.activity.musicService.controller.queue.size()-1) {
                // The entries shift first, and an animBaseOffset of one step cancels that shift on
                // screen. Animating Slider, which ObjectAnimator drives through setSlider, to
                // -step brings the total offset to 0, so the new centre cover slides into place.
                moveToIndex(1);
                animBaseOffset = coveredDistance;
                swipeAnimator.playTogether(
                    ObjectAnimator.ofFloat(this, "Slider", slideOffset, -coveredDistance));
            } else
                swipeAnimator.playTogether(
                        ObjectAnimator.ofFloat(this, "Slider", slideOffset, 0));
        } else if (currentIndex > 0 && Math.abs(slideOffset) > minThreshold) {
            moveToIndex(-1);
            animBaseOffset = -coveredDistance;
            swipeAnimator.playTogether(
                ObjectAnimator.ofFloat(this, "Slider", slideOffset, coveredDistance));
        } else
            swipeAnimator.playTogether(
                ObjectAnimator.ofFloat(this, "Slider", slideOffset, 0));
        releaseOffset = 0;
        swipeAnimator.setDuration(animTime).start();
        // Reset after start; the listener below is added after start and still receives this
        // animation's cancel and end callbacks.
        animCancelled = false;

        swipeAnimator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationCancel(Animator animation) {
                animCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled swipe skips playAt; both offsets are cleared in either case so the
                // next drag starts from rest.
                if (!animCancelled) {
                    Ui.activity.musicService.controller.playAt(currentIndex);
                    dragOffset = 0;
                }
                slideOffset = 0;
                animBaseOffset = 0;
            }
        });

        super.onRippleUp(event);
    }

    @Override
    public void onRippleMove(MotionEvent event) {
        super.onRippleMove(event);
        // Drag distance from the down point, truncated to whole pixels.
        float valueX = ((int)(event.getX()-downX));

        dragOffset = 0;
        // Pulling past either end of the queue follows the finger at 0.2, and other drags at 0.5.
        // An 80 px drag moves 40 px, or 16 px at an end.
        if (animBaseOffset==0) {
            if (currentIndex == Ui.activity.musicService.controller.queue.size() - 1 && valueX < 0)
                valueX *= 0.2f;
            else if (currentIndex == 0 && valueX > 0)
                valueX *= 0.2f;
            else
                valueX *= 0.5f;
            setSlider(valueX);
        } else {
            if (currentIndex == Ui.activity.musicService.controller.queue.size() - 1 && valueX < 0)
                valueX *= 0.2f;
            else if (currentIndex == 0 && valueX > 0)
                valueX *= 0.2f;
            else
                valueX *= 0.5f;
            // While a swipe is still settling, the covers are left to the animator and the damped
            // drag is only kept in dragOffset.
            dragOffset = valueX;
        }
    }

    /**
     * Moves all five covers by the same offset and scales each by how far its centre is from the
     * middle of the view.
     */
    void setSlider(float valueX) {
        int coverOffset = width/2;
        int coverCenterOffset = coverSize/2;
        // baseX2 equals the positive coverX2, so this is 0 and the overflow bounds are plus or
        // minus width/2.
        float valueX2 = Math.abs(baseX2)-coverX2;
        if (valueX < 0) {
            float overFlowBound = -coverOffset-valueX2;
            // Beyond one full step the excess is damped to 0.2. With width 1000, -600 becomes
            // (-600+500)*0.2-500 = -520.
            if (valueX <= overFlowBound) {
                valueX += coverOffset;
                valueX *= 0.2f;
                valueX+=overFlowBound;
            }
        } else {
            float overFlowBound = coverOffset-valueX2;
            if (valueX >= overFlowBound) {
                valueX -= coverOffset;
                valueX *= 0.2f;
                valueX += overFlowBound;
            }
        }
        this.slideOffset = valueX;

        // Each half-width from the middle takes 0.3 off the scale: a centred cover is 1.0, one
        // step out is 0.7, two steps out is 0.4, and covers further out keep shrinking.
        float scale = 100f/coverOffset;

        float newScale0 = 1 - Math.abs(coverOffset - (coverX0+valueX+animBaseOffset+coverCenterOffset))*scale*0.003f;
        float newScale1 = 1 - Math.abs(coverOffset - (coverX1+valueX+animBaseOffset+coverCenterOffset))*scale*0.003f;
        float newScale2 = 1 - Math.abs(coverOffset - (coverX2+valueX+animBaseOffset+coverCenterOffset))*scale*0.003f;
        float newScale3 = 1 - Math.abs(coverOffset - (coverX3+valueX+animBaseOffset+coverCenterOffset))*scale*0.003f;
        float newScale4 = 1 - Math.abs(coverOffset - (coverX4+valueX+animBaseOffset+coverCenterOffset))*scale*0.003f;

        cover0.setScaleX(newScale0);
        cover0.setScaleY(newScale0);
        cover0.setX(baseX0+valueX+animBaseOffset);
        cover1.setScaleX(newScale1);
        cover1.setScaleY(newScale1);
        cover1.setX(baseX1+valueX+animBaseOffset);
        cover2.setScaleX(newScale2);
        cover2.setScaleY(newScale2);
        cover2.setX(baseX2+valueX+animBaseOffset);
        cover3.setScaleX(newScale3);
        cover3.setScaleY(newScale3);
        cover3.setX(baseX3+valueX+animBaseOffset);
        cover4.setScaleX(newScale4);
        cover4.setScaleY(newScale4);
        cover4.setX(baseX4+valueX+animBaseOffset);
    }
}
