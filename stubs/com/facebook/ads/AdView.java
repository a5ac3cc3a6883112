// Stand-in for the Audience Network SDK's AdView (not served by any registry): a banner view that never
// receives an ad. loadAd() does nothing, so the listener is never called and the view stays empty.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void setAdListener(AdListener adListener) {
    }
}
