/*
 * Slides a panel sideways by animating its X position, and hosts a DrawerContent that builds the
 * panel's children. slideTo runs an AnimatorSet whose ObjectAnimator drives the "Openmove"
 * property, which resolves to setOpenmove and so to setX. The open state and the content are
 * updated as soon as a slide starts. Scrolling the list to the current track waits for the slide
 * to end.
 */
package playerx.videoultasmooth.comfortapps.Views.playback.drawer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons2.PanelIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.playback.drawer.queue.DrawerContent;
import playerx.videoultasmooth.comfortapps.Views.ripple.AnimatorEndListener;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;

public class DrawerView extends RippleLayout {

    /**
     * Target state of the last slideTo, set when the slide starts rather than when it lands.
     */
    public boolean opened = false;
    DrawerContent content;

    public DrawerView(Context context, int width, int height) {
        super(context, width, height);

        enableLayering();
        setBackgroundColor(PanelIcon.fillColor);

        content = new DrawerContent(this);
    }

    AnimatorSet animatorSet;

    public void slideTo(int x, final boolean open) {
        // Duration grows with the distance left to travel
        int duration = (int)(100f / width * Math.abs(x - getX())*5);

        // Cancelling lets a reversed slide start from the current X instead of two animators
        // fighting over it. Its end listener is dropped first, so the old slide does not scroll.
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }

        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(Ui.renderer.interpolator);
        // Example: a drawer 400 px wide moving 400 px gets 100 / 400 * 400 * 5 = 500 ms. A
        // full-width slide therefore takes 500 ms at any width, and a zero-distance slide takes 0
        // ms.
        animatorSet.setDuration(duration);

        animatorSet.playTogether(
                ObjectAnimator.ofInt(this, "Openmove", (int)getX(), x)
        );

        opened = open;

        // Called before the animation starts, so DrawerContent can react to a close while search
        // is open without waiting for the slide.
        content.onPanelToggled(open);
        animatorSet.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                content.scrollToNowPlaying(open);
            }
        });
        animatorSet.start();
    }

    /**
     * ObjectAnimator finds this setter through the "Openmove" property name, so renaming it breaks
     * slideTo.
     */
    public void setOpenmove(int x){
        setX(x);
    }



}
