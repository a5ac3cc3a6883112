/*
 * Splash activity. It shows the strtscreen layout full screen with no title, asks for storage
 * permissions on newer Android versions, and after a 7000 ms countdown moves on to StartAd. If the
 * InterstitialManager's interstitial is loaded when the countdown ends, that ad is shown first.
 * When native ads are off and banner ads are on, it initializes Mobile Ads and attaches a listener
 * whose onAdClosed opens StartAd and requests another ad. Both com.facebook.ads loaders are also
 * built here, and the countdown is cancelled in onStop and restarted in onRestart.
 */
package playerx.videoultasmooth.comfortapps;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MobileAds;

import playerx.videoultasmooth.comfortapps.adds.AdConfig;
import playerx.videoultasmooth.comfortapps.adds.AppConstants;
import playerx.videoultasmooth.comfortapps.adds.InterstitialManager;
import playerx.videoultasmooth.comfortapps.adds.LoadingDialog;
import playerx.videoultasmooth.comfortapps.adds.StartAd;

public class StartingScreen extends Activity {
    LoadingDialog loadingDialog;
    /**
     * Null until onCreate assigns it, so onStop and the ad callback rely on onCreate having run.
     */
    CountDownTimer splashTimer = null;
    InterstitialLoader interstitialLoader;
    SecondInterstitialLoader secondInterstitialLoader;
    /**
     * Its interstitialAd is the ad checked and shown when the countdown ends.
     */
    InterstitialManager adManager;


    /**
     * Request code 1. The countdown keeps running whatever the user answers.
     */
    private void requestStoragePermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    /**
     * True only when both read and write storage permissions are granted.
     */
    public boolean hasStoragePermissions() {
        return ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires requestWindowFeature to be called before content is set, so it comes
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.strtscreen);
        loadingDialog = new LoadingDialog(this, R.drawable.spnr);
        Log.e("dataad", "iji" + AdConfig.interstitialId);
        adManager = new InterstitialManager(this);
        // The close listener exists only when native ads are off and banner ads are on.
        if (!(AppConstants.nativeEnabled)) {
            if (AppConstants.bannerEnabled) {
                MobileAds.initialize(this, AdConfig.adMobAppId);
                adManager.interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("hhhh", String.valueOf(errorCode));
                    }

                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void onAdClosed() {
                        // Closing the ad moves the user on to StartAd, stops the countdown, and
                        // starts loading a fresh ad.
                        startActivity(new Intent(StartingScreen.this, StartAd.class));
                        splashTimer.cancel();
                        adManager.loadInterstitial();

                    }
                });
            }
        }
        // After the splash delay, show the loaded interstitial or go straight on
        splashTimer = new CountDownTimer(7000, 100) {
            // Ticks every 100 ms and does nothing; only onFinish matters.
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // When the check returns true, the loading dialog stays up for 1000 ms before show()
                // runs. Otherwise StartAd opens at once.
                if (adManager.interstitialAd.isLoaded()) {
                    loadingDialog.show();
                    // This Handler posts to the UI thread's looper, so show() runs 1000 ms later
                    // on that thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adManager.interstitialAd.show();
                            loadingDialog.dismiss();
                        }
                    }, 1000);
                } else {
                    startActivity(new Intent(StartingScreen.this, StartAd.class));
                    splashTimer.cancel();
                }


            }
        };
        // The countdown starts before the loaders are built and before permissions are asked.
        splashTimer.start();
        interstitialLoader = new InterstitialLoader(this);
        secondInterstitialLoader = new SecondInterstitialLoader(this);


        try {
            // Runs on API levels above 21. Any exception from the check or the request is
            // swallowed, so the splash still proceeds.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                if (!hasStoragePermissions()) {
                    requestStoragePermissions();
                }
            }
        } catch (Exception e) {

        }
        SpinKitView spinKitView = (SpinKitView) findViewById(R.id.spin_kit);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // A splash the user has left leads on to nothing; coming back to it starts the delay again.
        splashTimer.cancel();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // start() on a cancelled CountDownTimer counts the full 7000 ms again, not the time that
        // was left.
        splashTimer.start();
    }


}
