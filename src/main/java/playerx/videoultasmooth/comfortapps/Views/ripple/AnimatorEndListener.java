package playerx.videoultasmooth.comfortapps.Views.ripple;

import android.animation.Animator;

/**
 * An AnimatorListener that does nothing, so a caller overrides only the callbacks it needs.
 */
public class AnimatorEndListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
