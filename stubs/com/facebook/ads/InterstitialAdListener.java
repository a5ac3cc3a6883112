// Stand-in for the Audience Network SDK's InterstitialAdListener (not served by any registry):
// AdListener plus the interstitial's display callbacks.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
