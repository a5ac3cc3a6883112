/*
 * Creates an Audience Network AdView of size 320x50, attaches it to the given container and starts
 * loading it. The static adView field holds the view from the latest call, so each call replaces
 * the reference to the one before. The RelativeLayout overload also hides rootLayout and stops the
 * shimmer once an ad loads.
 */
package playerx.videoultasmooth.comfortapps.adds;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Loads a 320x50 Audience Network banner into a container.
 */
public class BannerAdHelper {

    public static AdView adView;

    public static void loadBanner(Context context, FrameLayout container, String adPlacementId) {
        adView = new AdView(context, adPlacementId, AdSize.BANNER_320_50);
        // The view is attached before loading starts, so a loaded ad appears in place.
        container.addView(adView);
        adView.loadAd();
    }

    /**
     * Like NativeAdHelper.loadBannerAd: rootLayout is hidden and the shimmer stopped only when an
     * ad loads. On error both are left unchanged.
     */
    public static void loadBanner(Context context, RelativeLayout container, String adPlacementId, final ShimmerFrameLayout shimmerLayout, final RelativeLayout rootLayout) {
        adView = new AdView(context, adPlacementId, AdSize.BANNER_320_50);
        container.addView(adView);
        // The listener is set before loadAd, so the loaded callback can reach it.
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                rootLayout.setVisibility(View.GONE);
                shimmerLayout.stopShimmer();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        adView.loadAd();
    }
}
