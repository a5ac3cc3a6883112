// Stand-in for the OneSignal push SDK (not served by any registry): startInit(..).init() does nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {

    public static class Builder {

        private Builder() {
        }

        public void init() {
        }
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }
}
