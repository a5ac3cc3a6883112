package playerx.videoultasmooth.comfortapps;

import cz.msebera.android.httpclient.Header;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdListener;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import playerx.videoultasmooth.comfortapps.adds.AdConfig;
import playerx.videoultasmooth.comfortapps.adds.AppConstants;
import playerx.videoultasmooth.comfortapps.adds.AudienceInitializer;
import playerx.videoultasmooth.comfortapps.adds.InterstitialManager;
import playerx.videoultasmooth.comfortapps.adds.StartAd;

/**
 * Ad SDK setup runs in attachBaseContext, which the platform calls before onCreate. So it is in
 * place before the config request below is made.
 */
public class ApplicationFile extends Application {
    InterstitialLoader adsInitializer;
    InterstitialManager interstitialAds;

    // Fetches the ad unit ids for this package from the remote config and stores them in AdConfig.
    public void loadRemoteConfig() {
        AsyncHttpClient client = new AsyncHttpClient();
        // Of the two callback overloads, the array one only logs. Only a JSON object response
        // updates AdConfig and AppConstants.
        client.get("https://config-host.example/Adresponse/megapixel/megaplayer.json", null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, JSONArray jSONArray) {
                Log.e("Respones", "" + jSONArray);
            }

            @Override
            public void onSuccess(int i, Header[] headers, JSONObject jSONObject) {
                Log.e("REspones", "" + jSONObject);
                try {
                    // getString throws JSONException for any missing key, which ends the whole
                    // loop. Fields assigned before the missing key keep their new values and later
                    // ones keep their old values.
                    JSONArray jSONArray = jSONObject.getJSONArray("array");
                    for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                        JSONObject jSONObject2 = jSONArray.getJSONObject(i2);
                        String string = jSONObject2.getString("PackageName");
                        // Only the entry whose PackageName equals this app's package is applied.
                        // If several entries match, the last one wins, and each match attaches a
                        // listener and loads again.
                        if (string.equals("playerx.videoultasmooth.comfortapps")) {
                            jSONObject2.getString("adinter");
                            String string2 = jSONObject2.getString("appid");
                            String string3 = jSONObject2.getString("fbinter1");
                            AdConfig.adMobAppId=string2;
                            AdConfig.interstitialId = string3;
                            // parseBoolean is true only for "true" in any letter case. Any other
                            // text, such as "1" or "yes", gives false.
                            AppConstants.facebookEnabled = Boolean.parseBoolean(jSONObject2.getString("isfb"));
                            AppConstants.admobEnabled = Boolean.parseBoolean(jSONObject2.getString("isadmob"));
                            AdConfig.interstitialAdId = jSONObject2.getString("adinter");
                           AdConfig.bannerAdId = jSONObject2.getString("adbanner");
                           AdConfig.admobBanner2 = jSONObject2.getString("adbanner2");
                           AdConfig.admobNative = jSONObject2.getString("adnative");
                            AdConfig.secondInterstitialId = jSONObject2.getString("fbinter2");
                            AdConfig.folderInterstitialId = jSONObject2.getString("fbinter3");
                            AdConfig.fbInterstitial4 = jSONObject2.getString("fbinter4");
                            AdConfig.fbInterstitialExtra = jSONObject2.getString("fbinter4");
                            AdConfig.nativeAdId = jSONObject2.getString("fbnative");
                            AdConfig.nativeBannerAdId = jSONObject2.getString("fbnativebanner1");
                            AdConfig.fbNativeBanner2 = jSONObject2.getString("fbnativebanner2");
                            AdConfig.fbNativeBanner3 = jSONObject2.getString("fbnativebanner3");
                            AdConfig.fbBanner1 = jSONObject2.getString("fbbanner1");
                            AdConfig.fbBanner2= jSONObject2.getString("fbbanner2");
                            if (AdConfig.interstitialAdId != null && AppConstants.admobEnabled) {
                                final InterstitialManager manager = new InterstitialManager(ApplicationFile.this);
                                // The listener goes on the static interstitialAd, so it is shared
                                // by every InterstitialManager instance.
                                InterstitialManager.interstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdLoaded() {
                                    }

                                    @Override
                                    public void onAdFailedToLoad(int i) {
                                        Log.e("hhhh", String.valueOf(i));
                                    }

                                    @Override
                                    @SuppressLint({"ResourceAsColor"})
                                    public void onAdClosed() {
                                        ApplicationFile.this.startActivity(new Intent(ApplicationFile.this, StartAd.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                        // Loads the next interstitial as soon as one closes, so
                                        // one is ready for the next show.
                                        InterstitialManager.loadInterstitial();
                                    }
                                });
                                InterstitialManager.loadInterstitial();
                            }
                        }
                        Log.e("dv", string);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    boolean isInstalledFromPlayStore(Context context) {
        List asList = new ArrayList(Arrays.asList(new String[]{"com.android.vending", "com.google.android.feedback"}));
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // A null installer, when the platform does not know the source, counts as not installed
        // from the Play Store.
        return installerPackageName != null && asList.contains(installerPackageName);
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        MultiDex.install(this);
        AudienceNetworkAds.initialize(this);
        AudienceInitializer.initialize2(this);
        AudienceNetworkAds.isInAdsProcess(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // AdConfig fields are only filled inside the response callback, so code reading them must
        // cope with them not being set yet.
        loadRemoteConfig();
        interstitialAds = new InterstitialManager(this);
        adsInitializer = new InterstitialLoader(this);
        String str = "admob";
        String str2 = "start true";
        // Other code reads installedFromPlayStore. The log pair is "admob true"/"admob" for a Play
        // install and "start true"/"start" otherwise.
        if (Boolean.valueOf(isInstalledFromPlayStore(this)).booleanValue()) {
            AppConstants.installedFromPlayStore = true;
            str2 = "admob true";
        } else {
            AppConstants.installedFromPlayStore = false;
            str = "start";
        } Log.e(str2, str);
    }
}
