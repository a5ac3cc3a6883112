/*
 * Creates a com.facebook.ads interstitial with AdConfig.interstitialId in a static field that all
 * instances share. Loading starts at construction, but only when native ads are enabled and banner
 * ads are off.
 */
package playerx.videoultasmooth.comfortapps;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

import playerx.videoultasmooth.comfortapps.adds.AdConfig;
import playerx.videoultasmooth.comfortapps.adds.AppConstants;

public class InterstitialLoader {

    private Context context;
    static InterstitialAd interstitialAd;
    public InterstitialLoader(Context context) {
        this.context = context;
        createAd();
    }

    /**
     * Static, and reads the field createAd sets. Calling it before any instance exists would use a
     * null ad whenever the flags allow loading.
     */
    public static void loadAdIfReady() {
        if (AppConstants.nativeEnabled) {
            if (!AppConstants.bannerEnabled) {
                interstitialAd.loadAd();
            }
        }

    }

    public void createAd() {
        interstitialAd = new InterstitialAd(context, AdConfig.interstitialId);

        loadAdIfReady();
    }
}
