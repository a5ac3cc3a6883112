// Stand-in for the Audience Network SDK's NativeBannerAd (not served by any registry): a native
// banner that never loads; loadAd() does nothing, so the listener is never called.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd implements Ad {

    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener adListener) {
    }

    public void loadAd() {
    }
}
