/*
 * Creates a com.facebook.ads interstitial with AdConfig.secondInterstitialId in a public static
 * field that all instances share. Loading starts at construction, but only when native ads are
 * enabled and banner ads are off.
 */
package playerx.videoultasmooth.comfortapps;

import android.content.Context;

import playerx.videoultasmooth.comfortapps.adds.AdConfig;
import playerx.videoultasmooth.comfortapps.adds.AppConstants;

public class SecondInterstitialLoader {

    private Context context;
    public static com.facebook.ads.InterstitialAd interstitialAd;

    public SecondInterstitialLoader(Context context) {
        this.context = context;
        createAd();
    }

    /**
     * Static, and reads the field createAd sets, so an instance must have been built first
     * whenever the flags allow loading.
     */
    public static void loadAdIfReady() {
        if (AppConstants.nativeEnabled) {
            if (!AppConstants.bannerEnabled) {
                interstitialAd.loadAd();
            }
        }

    }

    public void createAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(context, AdConfig.secondInterstitialId);

        loadAdIfReady();
    }
}
