/*
 * Launch screen. onCreate starts OneSignal, asks for storage permissions and tracks the current
 * day in the "pref" preferences. It then starts LoadDataTask, which fetches the promoted-app list,
 * fills the static AdConfig lists and refreshes the AdvAdapter grid, while SaveCountTask posts
 * once on the first launch. The Start button opens MainPage, after a loaded interstitial when the
 * AppConstants flags allow one, and More, Rate and the privacy text open the developer page, this
 * app's store page and ApplicationPolicy. Back goes to EndAd, and the flags also choose a banner
 * or native ad below the grid.
 */
package playerx.videoultasmooth.comfortapps.adds;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.onesignal.OneSignal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import playerx.videoultasmooth.comfortapps.MainPage;
import playerx.videoultasmooth.comfortapps.R;
import playerx.videoultasmooth.comfortapps.SecondInterstitialLoader;

public class StartAd extends AppCompatActivity {
    private ImageView startButton, moreButton, rateButton;
    private InterstitialAd interstitialAd;
    RecyclerView adList;
    LoadingDialog loader;
    private TextView privacyText;
    private AdvAdapter adapter;
    private ShimmerFrameLayout shimmerLayout;
    /**
     * These three fields are written by LoadDataTask on its background thread.
     */
    String response;
    JSONArray dataArray;
    JSONObject responseJson;
    RelativeLayout adLayout;
    SecondInterstitialLoader adHelper;
    NativeAdLayout nativeAdContainer;


    /**
     * Missing keys read as "0", which onCreate treats as no stored value.
     */
    private String getPref(String key) {
        SharedPreferences sp = getSharedPreferences("pref", Context.MODE_PRIVATE);
        return sp.getString(key, "0");
    }

    /**
     * Kept in the package-named preferences file, not in "pref".
     */
    private static String newInstallKey = "new_install";


    /**
     * commit writes synchronously; this also runs from LoadDataTask's background thread.
     */
    private void savePref(String key, String val) {
        SharedPreferences sp = getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, val);
        editor.commit();

    }

    /**
     * Returns false on the very first call and true afterwards, because the flag defaults to false
     * and is then stored as true. On first launch it reads false, writes true and returns false,
     * so onCreate's !checkFirstRun starts SaveCountTask only then.
     */
    public static boolean checkFirstRun(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        boolean firstRun = preferences.getBoolean(newInstallKey, false);
        if (!firstRun) {
            preferences.edit().putBoolean(newInstallKey, true).commit();
        }
        return firstRun;
    }


    /**
     * Fetches the app list in the background and refills the static AdConfig lists that AdvAdapter
     * reads. The lists are gathered here and handed to AdConfig on the main thread.
     */
    private class LoadDataTask extends AsyncTask<Void, Void, String> {
        /**
         * These stay null when the fetch fails, which tells onPostExecute to leave AdConfig alone.
         */
        List<String> appNames, appPackages, appIcons;

        protected String doInBackground(Void... voids) {
            String packageName = StartAd.this.getApplicationContext().getPackageName();
            response = NetworkFetcher.fetch(StartAd.this, "https://appgrid.example/api/GetAppGrid.php", packageName);

            Log.i("response_login", "response_login:" + response);

            // A null from NetworkFetcher, from a non-2xx reply or an IO error, ends the task with
            // "error" before any list exists.
            if (response == null)

                return "error";

            try {

                responseJson = new JSONObject(response);
                Log.e("Json", String.valueOf(responseJson));
                // Saved as text under "jsonObject"; onCreate resets it to "0" when the day
                // changes.
                savePref("jsonObject", "" + responseJson);


                // The three lists are made together and filled in the same order, so index i
                // names the same app in each. AdvAdapter depends on this.
                appNames = new ArrayList<String>();
                appPackages = new ArrayList<String>();
                appIcons = new ArrayList<String>();

                // getJSONArray throws JSONException when "data" is missing or not an array, which
                // lands in the catch below.
                if (responseJson.getJSONArray("data") != null) {
                    dataArray = responseJson.getJSONArray("data");

                    for (int i = 0; i < dataArray.length(); i++) {

                        // responseJson is reused for each element, so after the loop it holds the
                        // last app, not the whole reply.
                        responseJson = (JSONObject) dataArray.get(i);

                        // getString throws if a field is missing, which stops the loop. Apps added
                        // before that stay in the lists, and onPostExecute still shows them.
                        String appName = responseJson.getString("appName");
                        String appIcon = responseJson.getString("appIcon");
                        String appPackage = responseJson.getString("appPackageName");


                        appNames.add(appName);
                        appIcons.add(appIcon);
                        appPackages.add(appPackage);

                    }


                }

                return "done";

            } catch (JSONException e) {
                e.printStackTrace();
                return "error";
            }

        }

        /**
         * Runs on the main thread after onCreate has set adapter, and refreshes the grid for
         * "error" as well as "done", with the lists gathered so far in place of the old ones.
         */
        @Override
        protected void onPostExecute(String result) {

            // Non-null lists mean parsing began; a failed fetch leaves the grid with its previous
            // contents.
            if (appNames != null) {
                AdConfig.appNames.clear();
                AdConfig.appNames.addAll(appNames);
                AdConfig.appPackages.clear();
                AdConfig.appPackages.addAll(appPackages);
                AdConfig.appIcons.clear();
                AdConfig.appIcons.addAll(appIcons);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }


        }

        protected void onPreExecute() {
            super.onPreExecute();

        }

    }


    private class SaveCountTask extends AsyncTask<String, Void, String> {
        String countResponse;

        protected String doInBackground(String... strings) {
            String packageName = StartAd.this.getApplicationContext().getPackageName();
            countResponse = NetworkFetcher.fetch(StartAd.this, "https://appgrid.example/api/SaveAppCount.php", packageName);
            Log.i("response_login", "response_login:" + countResponse);
            // The reply reaches onPostExecute only through countResponse, to be logged; the
            // returned value is always null.
            return null;

        }

        @Override
        protected void onPostExecute(String result) {
            Log.i("res_que", "res_que : " + countResponse);


        }

        protected void onPreExecute() {
            super.onPreExecute();

        }

    }


    /**
     * Requests only the missing read and write storage permissions, with request code 1, and
     * returns false whenever a request went out.
     */
    private boolean checkStoragePermissions() {
        int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int recordAudiopermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        int writeStoragepermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<String> permissions = new ArrayList<String>();
        if (storagePermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (writeStoragepermission != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        }

        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 1);
            return false;
        }

        return true;
    }


    /**
     * Asks for both storage permissions, also with request code 1, whether or not either is
     * already granted.
     */
    private void requestStoragePermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    public boolean hasStoragePermissions() {
        return ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(StartAd.this, EndAd.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);

        OneSignal.startInit(this).init();
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        final String currentDate = dateFormat.format(date);


        adHelper = new SecondInterstitialLoader(this);

        // The dialog with the spinner drawable that the Start button shows while an ad is pending.
        loader = new LoadingDialog(StartAd.this, R.drawable.spnr);
        if (!hasStoragePermissions()) {
            requestStoragePermissions();
        }

        checkStoragePermissions();

        // A stored "0" means no day is recorded yet. When the stored yyyy-MM-dd text differs from
        // today's, the day is updated and the saved "jsonObject" is reset to "0".
        if (getPref("curr_date").equalsIgnoreCase("0")) {
            savePref("curr_date", currentDate);
        } else if (!getPref("curr_date").equalsIgnoreCase(currentDate)) {
            savePref("curr_date", currentDate);
            savePref("jsonObject", "0");

        }


        // Its onPostExecute runs on the main thread only after onCreate returns, so adapter,
        // assigned below, is set by then.
        new LoadDataTask().execute();

        adList = (RecyclerView) findViewById(R.id.recycle_view_exit);


        // True from the second launch on, so the count is posted only on the first.
        if (!checkFirstRun(this)) {
            new SaveCountTask().execute();
        }


        privacyText = (TextView) findViewById(R.id.txt_start_privacy);
        startButton = (ImageView) findViewById(R.id.getStrtedButton);
        moreButton = (ImageView) findViewById(R.id.getMoreButton);
        rateButton = (ImageView) findViewById(R.id.getRateButton);

        adapter = new AdvAdapter(this);

        adList.setLayoutManager(new GridLayoutManager(this, 3));
        adList.setItemAnimator(new DefaultItemAnimator());
        adList.setAdapter(adapter);


        // A separate interstitial from InterstitialManager's static one, owned by this activity.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AdConfig.interstitialAdId);
        loader = new LoadingDialog(StartAd.this, R.drawable.spnr);

        // With the default flags (interstitial off), no ad is requested, isLoaded stays false and
        // the Start button goes straight to MainPage.
        if (!AppConstants.nativeEnabled && AppConstants.bannerEnabled && AppConstants.interstitialEnabled) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdClosed() {
                    // Closing the ad opens MainPage without finishing this screen, then requests
                    // another ad for the next tap.
                    Intent intent = new Intent(StartAd.this, MainPage.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }

        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // False when no ad was ever requested or the request has not finished loading.
                if (interstitialAd.isLoaded()) {


                    // The spinner shows for 1000 ms, then the ad is shown and the spinner
                    // dismissed.
                    loader.show();
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {

                            interstitialAd.show();
                            loader.dismiss();
                        }
                    }, 1000);

                } else {
                    // With no loaded ad, MainPage opens at once and this screen is finished.
                    Intent intent = new Intent(StartAd.this, MainPage.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }

            }
        });


        moreButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                StartAd.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConstants.developerUrl)));
            }

        });
        rateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // Opens this app's own store details page, with its package name as the id.
                StartAd.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + StartAd.this.getPackageName())));

            }

        });

        privacyText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent privacyIntent = new Intent(getApplicationContext(), ApplicationPolicy.class);
                privacyIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(privacyIntent);
            }
        });


        nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);
        adLayout = (RelativeLayout) findViewById(R.id.rel);
        shimmerLayout = findViewById(R.id.native_ad_container1);
        shimmerLayout.startShimmer();

        // The banner also needs interstitial on. With the defaults (banner on, interstitial and
        // native off) neither branch runs, so the shimmer keeps running and adLayout stays
        // visible.
        if (AppConstants.bannerEnabled && !AppConstants.nativeEnabled && AppConstants.interstitialEnabled) {
            adLayout.setVisibility(View.GONE);
            shimmerLayout.stopShimmer();
            BannerAdHelper.loadBanner(this, (FrameLayout) findViewById(R.id.ad_native), AdConfig.bannerAdId);
        }
        // Native-only hides the placeholder at once, before the native ads arrive in
        // nativeAdContainer.
        if (AppConstants.nativeEnabled && !AppConstants.bannerEnabled) {
            adLayout.setVisibility(View.GONE);
            shimmerLayout.stopShimmer();
            NativeAdHelper.loadNativeAds(this, nativeAdContainer, AdConfig.nativeAdId);
        }


    }


    public void onDestroy() {
        super.onDestroy();

    }


    @SuppressLint("WrongConstant")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 comes from both permission requests in this class.
        switch (requestCode) {
            case 1:
                // An empty result from a cancelled request skips the toast and falls through to
                // default.
                if (grantResults.length > 0) {
                    boolean storageAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    // a single result comes back when only one permission was requested
                    boolean storagePermission = grantResults.length < 2 || grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    // Reports granted only when every returned result, one or two, is granted.
                    String message = storageAccepted && storagePermission ? "Permission Granted" : "Permission Denied";
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                    return;
                }
            default:
                return;
        }
    }


    protected void onResume() {
        super.onResume();
    }
}
