/*
 * Exit screen that shows the promoted-app grid through AdvAdapter in three columns. Its Yes button
 * closes the task and its No button goes back to StartAd. A shimmer placeholder runs until an ad
 * replaces it, and the AppConstants flags pick either a Facebook native banner or a standard
 * banner. isNetworkConnected is also used by NetworkFetcher to choose its cache policy.
 */
package playerx.videoultasmooth.comfortapps.adds;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import playerx.videoultasmooth.comfortapps.R;

public class EndAd extends AppCompatActivity {
    private RecyclerView recyclerView;
    private AdvAdapter adapter;
    private ShimmerFrameLayout shimmerLayout;
    RelativeLayout rootLayout;
    private NativeAdLayout nativeAdContainer;


    /**
     * Returns true as soon as any reported network is CONNECTED, and false when there is no
     * ConnectivityManager or no network info.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return false;
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        if (netInfo != null) {
            for (int i = 0; i < netInfo.length; i++) {
                if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public void onBackPressed() {
        // Starts StartAd without finishing, so this screen stays below it, unlike the No button.
        startActivity(new Intent(EndAd.this, StartAd.class));
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exitapp);
        recyclerView = (RecyclerView) findViewById(R.id.recycle_view_exit);
        rootLayout = (RelativeLayout) findViewById(R.id.rel);
        shimmerLayout = findViewById(R.id.native_ad_container1);
        shimmerLayout.startShimmer();
        adapter = new AdvAdapter(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Finishes this activity and those below it in the task that share its affinity.
                ActivityCompat.finishAffinity(EndAd.this);
                finish();
            }
        });
        findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EndAd.this.startActivity(new Intent(EndAd.this, StartAd.class));
                finish();
            }
        });

        FrameLayout bannerLayout = findViewById(R.id.banner);
        nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);

        // Exactly one flag decides the ad. Native-only hands the placeholder to NativeAdHelper,
        // which hides it when the ad loads, while banner-only hides it at once. If both flags or
        // neither are set, no ad loads and the shimmer keeps running.
        if (!AppConstants.bannerEnabled && AppConstants.nativeEnabled) {
            NativeAdHelper.loadBannerAd(this, nativeAdContainer, AdConfig.nativeBannerAdId,shimmerLayout,rootLayout);
        }
        if (!AppConstants.nativeEnabled && AppConstants.bannerEnabled) {
            shimmerLayout.stopShimmer();
            rootLayout.setVisibility(View.GONE);
            BannerAdHelper.loadBanner(this, bannerLayout, AdConfig.bannerAdId);

        }
    }

    protected void onDestroy() {
        super.onDestroy();
        getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
    }


}
