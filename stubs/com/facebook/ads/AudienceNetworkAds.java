// Stand-in for the Audience Network SDK's AudienceNetworkAds (not served by any registry): the SDK
// never becomes ready; initialization reports, on the main thread, that ads are not available.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {

    private static final String NOT_AVAILABLE = "Audience Network stand-in: ads are not available";

    public interface InitListener {

        void onInitialized(InitResult result);
    }

    public interface InitResult {

        String getMessage();
    }

    public static class InitSettingsBuilder {

        private InitListener initListener;

        private InitSettingsBuilder() {
        }

        public InitSettingsBuilder withInitListener(InitListener initListener) {
            this.initListener = initListener;
            return this;
        }

        /**
         * Unlike the Audience Network SDK, which initializes and reports success or failure, this
         * stub only posts a not-available result, and only if a listener was set.
         */
        public void initialize() {
            final InitListener listener = initListener;
            if (listener == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInitialized(new InitResult() {
                        @Override
                        public String getMessage() {
                            return NOT_AVAILABLE;
                        }
                    });
                }
            });
        }
    }

    public static void initialize(Context context) {
    }

    public static boolean isInAdsProcess(Context context) {
        return false;
    }

    public static boolean isInitialized(Context context) {
        return false;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }
}
