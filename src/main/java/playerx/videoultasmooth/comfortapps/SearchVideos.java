/*
 * Lets the user search the device's videos and open one in the folder player. onCreate checks
 * storage permission, adds a banner ad when enabled, wires the search box and back button, then
 * starts VideoLoadTask; a granted permission result starts that task again. The task reads every
 * video row on a background thread, fills videoPaths and thumbnails, and then, on the main thread,
 * hands the collected VideoData list to a SearchVideoAdapter set on the auto-complete box. Picking
 * a suggestion stores the video's path, folder name and index in static AppConstants fields before
 * launching the player.
 */
package playerx.videoultasmooth.comfortapps;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import playerx.videoultasmooth.comfortapps.adds.AdConfig;
import playerx.videoultasmooth.comfortapps.adds.AppConstants;

public class SearchVideos extends AppCompatActivity {
    /**
     * videoPaths and thumbnails are parallel arrays sized to the cursor's row count, so index i in
     * each refers to the same media row.
     */
    private String[] videoPaths;
    private int videoCount;
    private Bitmap[] thumbnails;
    public AutoCompleteTextView searchBox;
    SearchVideoAdapter searchAdapter;
    ImageView backButton;
    private AdView bannerAd;
    private ShimmerFrameLayout shimmerLayout;
    RelativeLayout adPlaceholder;

    // Requests storage access when neither permission is granted yet
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 100 is the value that onRequestPermissionsResult checks before
            // reloading.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vido_srch);
        adPlaceholder = findViewById(R.id.rel);
        shimmerLayout = (ShimmerFrameLayout) findViewById(R.id.native_ad_container1);
        shimmerLayout.startShimmer();

        List<String> list = new ArrayList<>();
        list.add("Tell Your Friends::1");
        list.add("Rate Us::2");
        list.add("More Apps::3");
        try {

                if (!checkStoragePermission()) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                }


        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The banner is added only when adsEnabled is set. Its load callback stops the shimmer and
        // hides the placeholder. On an error the callback does nothing, so the shimmer keeps
        // running.
        if (AppConstants.adsEnabled) {
            RelativeLayout adViewContainer = findViewById(R.id.adViewContainer);
            bannerAd = new AdView(getApplicationContext(), AdConfig.fbBanner1, AdSize.BANNER_320_50);
            adViewContainer.addView(bannerAd);
            bannerAd.loadAd();
            bannerAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    shimmerLayout.stopShimmer();
                    adPlaceholder.setVisibility(View.GONE);
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                }

            });
        }
        searchBox = (AutoCompleteTextView) findViewById(R.id.search_box1);
        searchBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // position indexes searchAdapter.items, so the adapter must be set before a
               // suggestion can be picked.
               SearchVideos.this.searchAdapter.getFilter();
                // The same position goes both into the extras and into the static AppConstants
                // fields. The player walks the videos of AppConstants.selectedPath, so the picked
                // video's folder goes there; it finds the video's row itself.
                Intent intent = new Intent(SearchVideos.this, MyPlyrFoldrFile.class);
                intent.putExtra("videofilename", SearchVideos.this.searchAdapter.items.get(position).bucketPath);
                playerx.videoultasmooth.comfortapps.AppConstants.selectedVideoPath = SearchVideos.this.searchAdapter.items.get(position).getFolderPath();
                Log.e("name", "file" + SearchVideos.this.searchAdapter.items);
                // Only the last folder name is kept. For example, a video at
                // /storage/x/Movies/a.mp4 gives Movies.
                playerx.videoultasmooth.comfortapps.AppConstants.selectedPath = new File(playerx.videoultasmooth.comfortapps.AppConstants.selectedVideoPath).getParentFile().getName();
                playerx.videoultasmooth.comfortapps.AppConstants.selectedPosition = position;
                intent.putExtra("songpostion", position);
                SearchVideos.this.startActivity(intent);
                ((InputMethodManager) SearchVideos.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(SearchVideos.this.searchBox.getWindowToken(), 0);
                SearchVideos.this.searchBox.setText("");
            }
        });
        backButton = (ImageView) findViewById(R.id.btnback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    SearchVideos.this.finishActivity(1);
                    SearchVideos.this.finish();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Starts the load at once, even while the permission request is still pending. If the
        // query fails, the task catches the error and the adapter is built over an empty list.
        new VideoLoadTask().execute(new Void[0]);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The load in onCreate could not read the videos before the grant, so it runs again.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new VideoLoadTask().execute(new Void[0]);
        }
    }

    /**
     * onPreExecute runs on the main thread and sets up fresh lists and a blocking progress dialog.
     * loadVideos then runs on a worker thread, and showResults runs back on the main thread. Each
     * run builds its own lists, so a second run after the permission grant replaces searchAdapter
     * with one over the new list.
     */
    private class VideoLoadTask extends AsyncTask<Void, Void, Void> {
        ArrayList<VideoData> loadedVideos;
        boolean[] selectedFlags;
        ArrayList<VideoData> videos;
        ProgressDialog progress;

        @Override
        protected Void doInBackground(Void... params) {
            return loadVideos(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            showResults(result);
        }

        @Override
        protected void onPreExecute() {
            this.loadedVideos = new ArrayList<>();
            this.videos = new ArrayList<>();
            // This indeterminate dialog stays up until showResults dismisses it. That also happens
            // when loading failed, because loadVideos catches every exception and returns
            // normally.
            this.progress = ProgressDialog.show(SearchVideos.this, "Loading Video", "Please wait...", true);
            super.onPreExecute();
        }

        protected Void loadVideos(Void... params) {
            try {
                Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                // Rows are sorted by _id descending, so the most recently added media rows come
                // first. _data appears twice in the projection; either column that getColumnIndex
                // picks holds the same file path.
                String[] projection = {"_data", MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME, "_id", "_data"};
                Cursor cursor = SearchVideos.this.getContentResolver().query(uri, projection, null, null, "_id" + " DESC");
                int idColumn = cursor.getColumnIndex("_id");
                SearchVideos.this.videoCount = cursor.getCount();
                // The arrays are sized from getCount before the loop, so each index i from 0 to
                // count minus 1 matches cursor position i.
                SearchVideos.this.thumbnails = new Bitmap[SearchVideos.this.videoCount];
                SearchVideos.this.videoPaths = new String[SearchVideos.this.videoCount];
                this.selectedFlags = new boolean[SearchVideos.this.videoCount];
                for (int i = 0; i < SearchVideos.this.videoCount; i++) {
                    cursor.moveToPosition(i);
                    int videoId = cursor.getInt(idColumn);
                    int dataColumn = cursor.getColumnIndex("_data");
                    // A MINI_KIND thumbnail is fetched for each row by its video id on this worker
                    // thread. The thumbnails array is filled, but only the path goes into
                    // VideoData.
                    SearchVideos.this.thumbnails[i] = MediaStore.Video.Thumbnails.getThumbnail(SearchVideos.this.getApplicationContext().getContentResolver(), videoId, MediaStore.Video.Thumbnails.MINI_KIND, null);
                    SearchVideos.this.videoPaths[i] = cursor.getString(dataColumn);
                    VideoData videoData = new VideoData();
                    // VideoData receives only the full file path. onItemClick later reads it back
                    // with getFolderPath and takes its parent folder's name.
                    videoData.setFolderPath(SearchVideos.this.videoPaths[i]);
                    this.loadedVideos.add(videoData);
                }
                cursor.close();
                // videos is filled only after the whole loop. If any row fails, it stays
                // empty, and videos read before the failure are not offered either.
                this.videos.clear();
                this.videos.addAll(this.loadedVideos);
                return null;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * The dialog is dismissed first, so it closes even when building the adapter throws. The
         * adapter receives the task's videos list, which is empty after a failed load.
         */
        protected void showResults(Void result) {
            this.progress.dismiss();
            try {
                SearchVideos.this.searchAdapter = new SearchVideoAdapter(SearchVideos.this.getApplicationContext(), this.videos);
                SearchVideos.this.searchBox.setAdapter(SearchVideos.this.searchAdapter);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(result);
        }
    }
}
