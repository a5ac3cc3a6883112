// Stand-in for the Google Mobile Ads SDK's AdListener (not served by any registry): an abstract class
// whose callbacks do nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
