// Stand-in for the Audience Network SDK's NativeAdLayout (not served by any registry): a plain
// FrameLayout, inflated from XML, that no ad is ever added to.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {

    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
