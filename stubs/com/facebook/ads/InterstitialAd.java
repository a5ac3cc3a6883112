// Stand-in for the Audience Network SDK's InterstitialAd (not served by any registry): an interstitial
// that never loads; loadAd() does nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }
}
