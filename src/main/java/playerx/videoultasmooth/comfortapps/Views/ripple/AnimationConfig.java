package playerx.videoultasmooth.comfortapps.Views.ripple;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.animation.Interpolator;

import playerx.videoultasmooth.comfortapps.MusicPlayer.animation.CubicEaseInOutInterpolator;

/**
 * The measured screen size, dp and sp conversion, the shared animation curve and the text
 * typeface. Ui builds one and publishes it as Ui.renderer.
 */
public class AnimationConfig {

    public static Interpolator interpolator = new CubicEaseInOutInterpolator();

    public int screenWidth, screenHeight;
    public Typeface typeface;

    float density;
    float scaledDensity;

    public AnimationConfig(Context context, int width, int height) {
        screenWidth = width;
        screenHeight = height;

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        density = metrics.density;
        scaledDensity = metrics.scaledDensity;

        typeface = Typeface.createFromAsset(context.getAssets(), "RobotoCondensed-Regular.ttf");
    }

    /**
     * Rounded to the nearest pixel: at density 2.625, dp(10) gives 26.
     */
    public int dp(int value) {
        return (int) (value * density + 0.5f);
    }

    public float dpFloat(int value) {
        return value * density;
    }

    public float sp(int value) {
        return value * scaledDensity;
    }
}
