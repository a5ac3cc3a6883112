/*
 * Keeps one AdMob interstitial in a static field. The constructor creates it with
 * AdConfig.interstitialAdId and loads it only when banner and interstitial are enabled and native
 * is not.
 */
package playerx.videoultasmooth.comfortapps.adds;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialManager {

    public static InterstitialAd interstitialAd;

    public Context context;

    public InterstitialManager(Context context) {
        this.context = context;

        setUpAds();
    }

    public static void loadInterstitial() {
        AdRequest request = new AdRequest.Builder()
                .build();

        // Needs a constructed InterstitialManager first, since only setUpAds assigns
        // interstitialAd.
        interstitialAd.loadAd(request);
    }

    public void setUpAds() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(AdConfig.interstitialAdId);

        if (AppConstants.bannerEnabled && !AppConstants.nativeEnabled && AppConstants.interstitialEnabled)
            loadInterstitial();
    }
}
