/*
 * Application subclass that sets up the ad libraries before any activity runs, then downloads a
 * JSON ad config and copies the entry for this app's package into static fields of AdConfig and
 * AppConstants. attachBaseContext installs multidex and initializes the audience network
 * libraries. onCreate starts the config fetch, builds the interstitial helpers and records whether
 * the Play Store installed the app. The fetch finishes later on a callback, so the AdConfig fields
 * written here change only once the response arrives. When the config enables admob, an
 * interstitial is loaded, and each time it closes, StartAd opens and the next one loads.
 */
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

public class ApplicationFile extends Application {
    InterstitialLoader adsInitializer;
    InterstitialManager interstitialAds;

    // Fetches the ad unit ids for this package from the remote config and stores them in AdConfig.
    public void loadRemoteConfig() {
        // The request is asynchronous, and the handler calls the onSuccess overload that matches
        // the parsed body: an array or an object.
        AsyncHttpClient client = new AsyncHttpClient();
        client.get("https://config-host.example/Adresponse/megapixel/megaplayer.json", null, new JsonHttpResponseHandler() {
            // A top-level array is only logged; ad ids are read only from an object response.
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                Log.e("Respones", "" + response);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.e("REspones", "" + response);
                try {
                    // The body is expected to look like {"array":[{...}, ...]}. A missing key or
                    // field throws JSONException, which is caught below. It stops the remaining
                    // entries, and fields assigned before the failing one keep their new values.
                    JSONArray entries = response.getJSONArray("array");
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject entry = entries.getJSONObject(i);
                        String packageName = entry.getString("PackageName");
                        // Only the entry for this package is applied. If several entries match,
                        // the last one wins because each overwrites the same static fields.
                        if (packageName.equals("playerx.videoultasmooth.comfortapps")) {
                            entry.getString("adinter");
                            String appId = entry.getString("appid");
                            String fbInterstitialId = entry.getString("fbinter1");
                            AdConfig.adMobAppId=appId;
                            AdConfig.interstitialId = fbInterstitialId;
                            // parseBoolean returns true only for "true", ignoring case, so values
                            // such as "1" or "yes" give false.
                            AppConstants.facebookEnabled = Boolean.parseBoolean(entry.getString("isfb"));
                            AppConstants.admobEnabled = Boolean.parseBoolean(entry.getString("isadmob"));
                            AdConfig.interstitialAdId = entry.getString("adinter");
                           AdConfig.bannerAdId = entry.getString("adbanner");
                           AdConfig.admobBanner2 = entry.getString("adbanner2");
                           AdConfig.admobNative = entry.getString("adnative");
                            AdConfig.secondInterstitialId = entry.getString("fbinter2");
                            AdConfig.folderInterstitialId = entry.getString("fbinter3");
                            AdConfig.fbInterstitial4 = entry.getString("fbinter4");
                            AdConfig.fbInterstitialExtra = entry.getString("fbinter4");
                            AdConfig.nativeAdId = entry.getString("fbnative");
                            AdConfig.nativeBannerAdId = entry.getString("fbnativebanner1");
                            AdConfig.fbNativeBanner2 = entry.getString("fbnativebanner2");
                            AdConfig.fbNativeBanner3 = entry.getString("fbnativebanner3");
                            AdConfig.fbBanner1 = entry.getString("fbbanner1");
                            AdConfig.fbBanner2= entry.getString("fbbanner2");
                            // An interstitial is set up only when the config enables admob.
                            if (AdConfig.interstitialAdId != null && AppConstants.admobEnabled) {
                                final InterstitialManager manager = new InterstitialManager(ApplicationFile.this);
                                InterstitialManager.interstitialAd.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdLoaded() {
                                    }

                                    @Override
                                    public void onAdFailedToLoad(int errorCode) {
                                        Log.e("hhhh", String.valueOf(errorCode));
                                    }

                                    @Override
                                    @SuppressLint({"ResourceAsColor"})
                                    public void onAdClosed() {
                                        // FLAG_ACTIVITY_NEW_TASK is required because an
                                        // Application context, not an activity, starts this
                                        // activity.
                                        ApplicationFile.this.startActivity(new Intent(ApplicationFile.this, StartAd.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                        // Reloads so another interstitial is ready after each
                                        // close.
                                        InterstitialManager.loadInterstitial();
                                    }
                                });
                                InterstitialManager.loadInterstitial();
                            }
                        }
                        Log.e("dv", packageName);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    boolean isInstalledFromPlayStore(Context context) {
        List playStoreInstallers = new ArrayList(Arrays.asList(new String[]{"com.android.vending", "com.google.android.feedback"}));
        // This is null when no known installer recorded the install, as with a sideloaded APK, and
        // the method then returns false.
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installerPackageName != null && playStoreInstallers.contains(installerPackageName);
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex.install has to run in attachBaseContext, before classes from secondary dex
        // files are used, so the ad library setup follows it.
        MultiDex.install(this);
        AudienceNetworkAds.initialize(this);
        AudienceInitializer.initialize(this);
        AudienceNetworkAds.isInAdsProcess(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Started first so the network request is in flight while the rest of startup runs.
        loadRemoteConfig();
        interstitialAds = new InterstitialManager(this);
        adsInitializer = new InterstitialLoader(this);
        // Tag and message start from mixed defaults and one of them is replaced below: store
        // installs log "admob true"/"admob", others log "start true"/"start".
        String logMessage = "admob";
        String logTag = "start true";
        if (isInstalledFromPlayStore(this)) {
            // Kept in a static flag for other code to read.
            AppConstants.installedFromPlayStore = true;
            logTag = "admob true";
        } else {
            AppConstants.installedFromPlayStore = false;
            logMessage = "start";
        } Log.e(logTag, logMessage);
    }
}
