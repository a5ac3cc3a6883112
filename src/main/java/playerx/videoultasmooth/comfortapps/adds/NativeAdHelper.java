/*
 * Static helpers that load Facebook Audience Network ads into a NativeAdLayout. loadNativeAds asks
 * a NativeAdsManager for one ad and adds a scroll view of 300-high ad views once it has loaded.
 * loadBannerAd loads a native banner; on success it hides the caller's placeholder, stops its
 * shimmer and adds the rendered 100-high view. Each call replaces the manager or banner held in
 * the static fields.
 */
package playerx.videoultasmooth.comfortapps.adds;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.facebook.shimmer.ShimmerFrameLayout;

public class NativeAdHelper {

    public static NativeAdsManager adsManager;

    public static NativeBannerAd bannerAd;

    public static NativeAdScrollView scrollView;

    public static void loadNativeAds(final Context context, final NativeAdLayout adLayout, String adPlacementId) {
        // The 1 is the number of ads requested.
        adsManager = new NativeAdsManager(context, adPlacementId, 1);

        adsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                // Built only after loading, from the manager that now holds the ads.
                scrollView = new NativeAdScrollView(context, adsManager, NativeAdView.Type.HEIGHT_300);

                adLayout.addView(scrollView);
            }

            @Override
            public void onAdError(AdError error) {

            }
        });

        // Initiate a request to load an ad.
        adsManager.loadAds(NativeAdBase.MediaCacheFlag.ALL);
    }

    public static void loadBannerAd(final Context context, final NativeAdLayout adLayout, String adPlacementId, ShimmerFrameLayout shimmerLayout, RelativeLayout rootLayout) {

        bannerAd = new NativeBannerAd(context, adPlacementId);

        bannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            // Errors change nothing, so the shimmer keeps running and the placeholder stays
            // visible.
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

                rootLayout.setVisibility(View.GONE);
                shimmerLayout.stopShimmer();
                // Reads the static bannerAd at callback time, so it renders whichever banner the
                // field holds then.
                View adView = NativeBannerAdView.render(context, bannerAd, NativeBannerAdView.Type.HEIGHT_100);
                adLayout.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // load the ad
        bannerAd.loadAd();
    }
}
