// Stand-in for the Audience Network SDK's NativeAdBase (not served by any registry): only the media
// cache flag the app passes to NativeAdsManager.loadAds.
package com.facebook.ads;

public abstract class NativeAdBase {

    public enum MediaCacheFlag {
        ALL
    }
}
