// Stand-in for the Audience Network SDK's NativeAdListener (not served by any registry):
// AdListener plus the media-downloaded callback.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
