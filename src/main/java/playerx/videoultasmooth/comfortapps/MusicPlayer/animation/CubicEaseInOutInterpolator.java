/*
 * Maps animation progress from 0 to 1 onto a cubic curve that starts and ends slowly.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer.animation;

import android.view.animation.Interpolator;

public class CubicEaseInOutInterpolator implements Interpolator{

	@Override
	public float getInterpolation(float input) {
		input *= 2;
	    if (input < 1f)
	        return 0.5f * input*input*input;
	    else {
	        // Example: 0.75 becomes 1.5, then -0.5, giving 0.5 × 1.875 = 0.9375.
	        input -= 2;
	        return 0.5f*(input * input * input + 2f);
	    }
	}

}
