// Stand-in for the Audience Network SDK's NativeAdView (not served by any registry): only the
// template height type the app passes to NativeAdScrollView.
package com.facebook.ads;

public class NativeAdView {

    public enum Type {
        HEIGHT_300
    }
}
