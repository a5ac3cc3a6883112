// Stand-in for the Audience Network SDK's NativeAdScrollView (not served by any registry): a view
// that shows no ads and stays empty.
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

public class NativeAdScrollView extends LinearLayout {

    public NativeAdScrollView(Context context, NativeAdsManager nativeAdsManager, NativeAdView.Type type) {
        super(context);
    }
}
