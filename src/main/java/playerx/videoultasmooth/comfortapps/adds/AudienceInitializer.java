/*
 * Starts the Facebook Audience Network SDK unless it already reports itself initialized; a fresh
 * AudienceInitializer is the listener and only logs the result message.
 */
package playerx.videoultasmooth.comfortapps.adds;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;

public class AudienceInitializer implements AudienceNetworkAds.InitListener {

  public static void initialize(Context context) {
    if (!AudienceNetworkAds.isInitialized(context)) {
      AudienceNetworkAds
          .buildInitSettings(context)
          .withInitListener(new AudienceInitializer())
          .initialize();
    }
  }

  @Override
  public void onInitialized(AudienceNetworkAds.InitResult result) {
    Log.d("FBAudienceNetwork", result.getMessage());
  }
}
