/*
 * Runs the app's main screen: a two-page pager (folder list and all videos) under a three-item
 * bottom bar, with a navigation drawer and a search button. The field selectedTab holds which item
 * is highlighted. updateTabs turns it into indicator, icon and label styling, while setView styles
 * the bar from a clicked view instead. Picking the video page or the music item first shows an
 * interstitial when one is loaded and records the request in pendingAction; the ad's close
 * listener then finishes the switch. Whether the interstitial, banner or native ad is loaded in
 * onCreate depends on AppConstants flags.
 */
package playerx.videoultasmooth.comfortapps;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.CustomViewPager;
import playerx.videoultasmooth.comfortapps.adds.AdConfig;
import playerx.videoultasmooth.comfortapps.adds.AppConstants;
import playerx.videoultasmooth.comfortapps.adds.BannerAdHelper;
import playerx.videoultasmooth.comfortapps.adds.EndAd;
import playerx.videoultasmooth.comfortapps.adds.NativeAdHelper;

public class MainPage extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    private CustomViewPager viewPager;
    public View indicatorBar1;
    public View indicatorBar2;
    public View indicatorBar3;
    public AppCompatImageView iconBar1;
    public AppCompatImageView iconBar2;
    public AppCompatImageView iconBar3;
    public AppCompatTextView labelBar1;
    public AppCompatTextView labelBar2;
    public AppCompatTextView labelBar3;
    private LinearLayout layoutBar1;
    private LinearLayout layoutBar2;
    private LinearLayout layoutBar3;
    RelativeLayout adContainer;
    private NativeAdLayout nativeAdLayout;
    private InterstitialAd interstitialAd;
    ImageView searchButton;
    ProgressDialog progressDialog;
    /**
     * Set to 1 by the music bar item and to 2 by the drawer's video item just before an
     * interstitial may show. onAdClosed reads it to decide which navigation to complete. Nothing
     * resets it afterwards, so it keeps the last request.
     */
    int pendingAction;
    /**
     * The bar view that onAdClosed passes to setView when pendingAction is 1. Only the second and
     * third bar items assign it.
     */
    View lastClickedView;
    DrawerLayout drawerLayout;
    ImageView toggleButton;
    /**
     * As read by updateTabs: 0 is folder, 1 is all videos, 2 is music player, and 3 highlights
     * nothing. The pager itself has only pages 0 and 1.
     */
    int selectedTab = 0;
    private ShimmerFrameLayout shimmerAdContainer;

    /**
     * Keeps fragments and titles in two parallel lists that addFragment appends to together, so
     * index i in one matches index i in the other. Page order is the order of the addFragment
     * calls.
     */
    static class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> fragmentTitles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            fragmentTitles.add(title);
        }

        /**
         * Returns the fragment at position. An index outside 0..count-1 throws from List.get.
         */
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Registers the folder page at index 0 and the video page at index 1. Every setCurrentItem(0)
     * and setCurrentItem(1) in this class relies on that order.
     */
    private void setupViewPager(ViewPager pager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new FolderFragment(), "Folder");
        adapter.addFragment(new VideoFragment(), "Video");
        pager.setAdapter(adapter);
    }

    /**
     * Handles drawer menu picks. Folder switches at once. Video goes through the interstitial
     * gate. Music starts the player activity with no ad. Rate opens the store listing built from
     * this app's package name. For any item the drawer is then closed, and returning true marks
     * the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.folder) {
            viewPager.setCurrentItem(0);
            selectedTab = 0;
            updateTabs();
        } else if (id == R.id.video) {
            // Recorded before the ad check so that onAdClosed moves to page 1 once the ad is
            // dismissed.
            pendingAction = 2;
            if (interstitialAd.isLoaded()) {
                progressDialog.show();
                // Shows the progress dialog for one second before the ad appears. The page switch
                // does not happen here; it happens later in onAdClosed.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd.show();
                        progressDialog.dismiss();
                    }
                }, 1000);
            } else {
                // No loaded ad, which includes the case where the ad flags kept it from ever
                // loading, so the video page is shown directly.
                viewPager.setCurrentItem(1);
                selectedTab = 1;
                updateTabs();
            }
        } else if (id == R.id.music) {
            Intent intent = new Intent(this, Ui.class);
            startActivity(intent);
        } else if (id == R.id.rate) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())
            ));
        }

        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Back does not pop this screen normally. It launches EndAd and finishes this activity, so
     * this activity is removed from the back stack.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, EndAd.class));
        finish();
    }
    /**
     * Builds the screen in this order: pager and adapter, interstitial and its close listener,
     * toolbar and drawer toggle, bottom bar views and click handlers, then the ad containers.
     * updateTabs dereferences all nine bar views, so its call must stay after their findViewById
     * lookups.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requesting a window feature after content has
        // been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        searchButton = (ImageView) findViewById(R.id.search);
        viewPager = (CustomViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        indicatorBar1 = findViewById(R.id.viewBar1);
        indicatorBar2 = findViewById(R.id.viewBar2);
        indicatorBar3 = findViewById(R.id.viewBar3);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AdConfig.interstitialAdId);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait..Ad is Loading");
        // The interstitial is requested, and its close listener installed, only when native ads
        // are off and both banner and interstitial are on. Otherwise isLoaded stays false and taps
        // switch screens without an ad.
        if (!AppConstants.nativeEnabled && AppConstants.bannerEnabled && AppConstants.interstitialEnabled) {
            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.setAdListener(new AdListener() {
                // Completes the navigation that was deferred behind the ad. pendingAction 1
                // highlights the music item and starts the player; pendingAction 2 moves to the
                // video page. A new ad is then requested so that the next tap can show one.
                @Override
                public void onAdClosed() {
                    if (pendingAction == 1) {
                        selectedTab = 2;
                        setView(lastClickedView);
                        startActivity(new Intent(MainPage.this, Ui.class));
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                    if (pendingAction == 2) {
                        viewPager.setCurrentItem(1);
                        selectedTab = 1;
                        updateTabs();
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                    }
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }

                @Override
                public void onAdLoaded() {
                }
            });
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        // The toggle is both registered as a drawer listener and synced. syncState matches the
        // toolbar icon to the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView.setNavigationItemSelectedListener(this);
        layoutBar1 = findViewById(R.id.linearLayoutBar1);
        layoutBar2 = findViewById(R.id.linearLayoutBar2);
        layoutBar3 = findViewById(R.id.linearLayoutBar3);
        indicatorBar1 = findViewById(R.id.viewBar1);
        indicatorBar2 = findViewById(R.id.viewBar2);
        indicatorBar3 = findViewById(R.id.viewBar3);
        iconBar1 = findViewById(R.id.imageViewBar1);
        iconBar2 = findViewById(R.id.imageViewBar2);
        iconBar3 = findViewById(R.id.imageViewBar3);
        labelBar1 = findViewById(R.id.textViewBar1);
        labelBar2 = findViewById(R.id.textViewBar2);
        labelBar3 = findViewById(R.id.textViewBar3);
        // Applies the starting highlight for selectedTab 0, the folder item.
        updateTabs();
        iconBar1.setBackgroundResource(R.drawable.folders_icon1);
        iconBar2.setBackgroundResource(R.drawable.all_videos_icon2);
        iconBar3.setBackgroundResource(R.drawable.music_player_icon2);

        layoutBar1 = (LinearLayout) findViewById(R.id.linearLayoutBar1);
        layoutBar2 = (LinearLayout) findViewById(R.id.linearLayoutBar2);
        layoutBar3 = (LinearLayout) findViewById(R.id.linearLayoutBar3);
        // Folder item: switches at once with no ad, and leaves lastClickedView unchanged.
        layoutBar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedTab = 0;
                setView(v);
                viewPager.setCurrentItem(0);
            }
        });
        // Video item: unlike the drawer's video entry, this switches pages directly and never
        // shows the interstitial.
        layoutBar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastClickedView = v;
                selectedTab = 1;
                setView(v);
                viewPager.setCurrentItem(1);
            }
        });
        // Music item: never changes the pager page. If an ad is loaded, the interstitial shows and
        // the player starts later from onAdClosed. Otherwise the item is highlighted and the
        // player starts right away.
        layoutBar3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastClickedView = v;
                pendingAction = 1;
                if (interstitialAd.isLoaded()) {
                    progressDialog.show();
                    new Handler().postDelayed(() -> {
                        interstitialAd.show();
                        progressDialog.dismiss();
                    }, 1000);
                } else {
                    selectedTab = 2;
                    setView(v);
                    startActivity(new Intent(MainPage.this, Ui.class));
                }
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchIntent;

                // ViewPager se current tab ka index lo
                int currentTab = viewPager.getCurrentItem();

                // Agar tab 0 (Folder tab) hai to FoldrSrchFile kholo
                if (currentTab == 0) {
                    searchIntent = new Intent(MainPage.this, FoldrSrchFile.class);
                } else {
                    // Warna SearchVideos kholo (Video tab ke liye)
                    searchIntent = new Intent(MainPage.this, SearchVideos.class);
                }

                // Activity start kar do
                startActivity(searchIntent);
            }

        });
        // The labels are set in code. The folder label starts in the primary color to match
        // selectedTab 0.
        labelBar1.setText("Video Folder");
        labelBar1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        labelBar2.setText("All Videos");
        labelBar3.setText("Music Player");
        viewPager.setPagingEnabled(true);

        toggleButton = findViewById(R.id.toogle);
        // Opens or closes the left navigation drawer
        toggleButton.setOnClickListener(new View.OnClickListener() {
          @Override
            public void onClick(View view) {
              if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                drawerLayout.closeDrawer(Gravity.LEFT);
              } else {
                drawerLayout.openDrawer(Gravity.LEFT);
              }
          }
        });
        // The shimmer runs as a placeholder while an ad helper gets the containers. The native
        // path runs only with banner off and native on. The banner path runs only with native off
        // and both banner and interstitial on. For any other combination, neither helper is
        // called.
        adContainer = (RelativeLayout) findViewById(R.id.rel);
        shimmerAdContainer = (ShimmerFrameLayout) findViewById(R.id.native_ad_container1);
        shimmerAdContainer.startShimmer();
        RelativeLayout bannerContainer = findViewById(R.id.banner);
        nativeAdLayout = findViewById(R.id.native_ad_container);
        if (!AppConstants.bannerEnabled && AppConstants.nativeEnabled){

            NativeAdHelper.loadBannerAd(this, nativeAdLayout, AdConfig.nativeAdId, shimmerAdContainer, adContainer);


        }
        if (!AppConstants.nativeEnabled && AppConstants.bannerEnabled && AppConstants.interstitialEnabled){

            BannerAdHelper.loadBanner(this, bannerContainer, AdConfig.bannerAdId, shimmerAdContainer, adContainer);


        }
    }
    /**
     * Called by updateTabs and setView with the highlighted index, from 0 to 3. Its body is empty,
     * so the call has no effect.
     */
    public void onTabChanged(int selectedTab) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onResume() {
        super.onResume();
        updateTabs();
    }
    /**
     * Maps selectedTab to styling. The matching indicator becomes VISIBLE, its icon takes the
     * icon1 drawable and its label the primary color; the other two get INVISIBLE, icon2 and
     * black. A value of 3 clears all three highlights. Any value outside 0 to 3 matches no branch
     * and leaves the bar as it was.
     */
    public void updateTabs() {
        if (selectedTab == 0) {
            indicatorBar1.setVisibility(View.VISIBLE);
            indicatorBar2.setVisibility(View.INVISIBLE);
            indicatorBar3.setVisibility(View.INVISIBLE);

            iconBar1.setBackgroundResource(R.drawable.folders_icon1);
            iconBar2.setBackgroundResource(R.drawable.all_videos_icon2);
            iconBar3.setBackgroundResource(R.drawable.music_player_icon2);

            labelBar1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            labelBar2.setTextColor(Color.BLACK);
            labelBar3.setTextColor(Color.BLACK);
            onTabChanged(0);
        } else if (selectedTab == 1) {
            indicatorBar1.setVisibility(View.INVISIBLE);
            indicatorBar2.setVisibility(View.VISIBLE);
            indicatorBar3.setVisibility(View.INVISIBLE);

            iconBar1.setBackgroundResource(R.drawable.folders_icon2);
            iconBar2.setBackgroundResource(R.drawable.all_videos_icon1);
            iconBar3.setBackgroundResource(R.drawable.music_player_icon2);

            labelBar1.setTextColor(Color.BLACK);
            labelBar2.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            labelBar3.setTextColor(Color.BLACK);
            onTabChanged(1);
        } else if (selectedTab == 2) {
            indicatorBar1.setVisibility(View.INVISIBLE);
            indicatorBar2.setVisibility(View.INVISIBLE);
            indicatorBar3.setVisibility(View.VISIBLE);

            iconBar1.setBackgroundResource(R.drawable.folders_icon2);
            iconBar2.setBackgroundResource(R.drawable.all_videos_icon2);
            iconBar3.setBackgroundResource(R.drawable.music_player_icon1);

            labelBar1.setTextColor(Color.BLACK);
            labelBar2.setTextColor(Color.BLACK);
            labelBar3.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            onTabChanged(2);
        } else if (selectedTab == 3) {
            indicatorBar1.setVisibility(View.INVISIBLE);
            indicatorBar2.setVisibility(View.INVISIBLE);
            indicatorBar3.setVisibility(View.INVISIBLE);

            iconBar1.setBackgroundResource(R.drawable.folders_icon2);
            iconBar2.setBackgroundResource(R.drawable.all_videos_icon2);
            iconBar3.setBackgroundResource(R.drawable.music_player_icon2);

            labelBar1.setTextColor(Color.BLACK);
            labelBar2.setTextColor(Color.BLACK);
            labelBar3.setTextColor(Color.BLACK);
            onTabChanged(3);
        }
    }
    /**
     * Applies the same styling as updateTabs but chooses it by the clicked view's id, and it
     * neither reads nor writes selectedTab. All indicators are hidden first, so a view whose id
     * matches none of the three bar layouts leaves every indicator hidden, with icons and colors
     * unchanged.
     */
    public void setView(View view) {
        indicatorBar1.setVisibility(View.INVISIBLE);
        indicatorBar2.setVisibility(View.INVISIBLE);
        indicatorBar3.setVisibility(View.INVISIBLE);

        if (view.getId() == R.id.linearLayoutBar1) {
            indicatorBar1.setVisibility(View.VISIBLE);
            iconBar1.setBackgroundResource(R.drawable.folders_icon1);
            iconBar2.setBackgroundResource(R.drawable.all_videos_icon2);
            iconBar3.setBackgroundResource(R.drawable.music_player_icon2);

            labelBar1.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            labelBar2.setTextColor(Color.BLACK);
            labelBar3.setTextColor(Color.BLACK);
            onTabChanged(0);
        } else if (view.getId() == R.id.linearLayoutBar2) {
            indicatorBar2.setVisibility(View.VISIBLE);
            iconBar1.setBackgroundResource(R.drawable.folders_icon2);
            iconBar2.setBackgroundResource(R.drawable.all_videos_icon1);
            iconBar3.setBackgroundResource(R.drawable.music_player_icon2);

            labelBar1.setTextColor(Color.BLACK);
            labelBar2.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            labelBar3.setTextColor(Color.BLACK);
            onTabChanged(1);
        } else if (view.getId() == R.id.linearLayoutBar3) {
            indicatorBar3.setVisibility(View.VISIBLE);
            iconBar1.setBackgroundResource(R.drawable.folders_icon2);
            iconBar2.setBackgroundResource(R.drawable.all_videos_icon2);
            iconBar3.setBackgroundResource(R.drawable.music_player_icon1);

            labelBar1.setTextColor(Color.BLACK);
            labelBar2.setTextColor(Color.BLACK);
            labelBar3.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            onTabChanged(2);
        }
    }}
