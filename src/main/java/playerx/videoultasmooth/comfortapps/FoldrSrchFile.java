/*
 * Activity that lets the user search the device's video folders by name. onCreate builds an
 * overflow popup from "title::tag" strings and starts a folder scan, or asks for storage
 * permission first. It also shows a shimmer placeholder and, when the flag allows, a banner ad.
 * VideoFolderScanTask queries MediaStore videos sorted by bucket id and collapses consecutive rows
 * of the same bucket into VideoFolder entries with counts. When the scan finishes, the list goes
 * to a FolderSearchAdapter on the autocomplete box.
 */
package playerx.videoultasmooth.comfortapps;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;

import playerx.videoultasmooth.comfortapps.adds.AdConfig;
import playerx.videoultasmooth.comfortapps.adds.AppConstants;

/**
 * Scans video folders into autocomplete suggestions. Picking one sets AppConstants.selectedPath
 * and opens ListOfFiles.
 */
public class FoldrSrchFile extends AppCompatActivity {

    public AutoCompleteTextView searchBox;
    FolderSearchAdapter searchAdapter;
    /**
     * One entry per run of equal bucket ids in the cursor, rebuilt on each scan.
     */
    List<VideoFolder> scannedFolders;
    /**
     * Copy handed to the search adapter, refreshed from scannedFolders after every cursor row.
     */
    ArrayList<VideoFolder> displayedFolders = new ArrayList<>();
    /**
     * Entries in "title::tag" form, read by createMenuAdapter through createPopupMenu.
     */
    String[] menuItems;
    PopupWindow dropdownMenu;
    ImageView backButton;
    private ShimmerFrameLayout shimmerContainer;
    private AdView bannerAdView;
    /**
     * Placeholder layout hidden once the banner has loaded.
     */
    RelativeLayout loadingLayout;

    /**
     * Each item must be "title::tag". The title is shown and the tag is stored on the view. An
     * item without "::" throws at parts[1].
     */
    private ArrayAdapter<String> createMenuAdapter(final String[] items) {
        return new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // For example, "Rate Us::2" splits into "Rate Us" as the title and "2" as the tag.
                String[] parts = getItem(position).split("::");
                String title = parts[0];
                String tag = parts[1];
                // A new TextView is built on every call; convertView is not reused.
                TextView label = new TextView(getApplicationContext());
                label.setText(title);
                label.setTag(tag);
                label.setTextSize(15.0f);
                label.setPadding(10, 10, 10, 10);
                label.setTextColor(Color.WHITE);
                return label;
            }
        };
    }

    public PopupWindow createPopupMenu() {
        PopupWindow popupWindow = new PopupWindow(this);
        ListView listView = new ListView(this);
        listView.setAdapter(createMenuAdapter(menuItems));
        listView.setOnItemClickListener(new ListOfFilesItemClickListener());
        popupWindow.setFocusable(true);
        // The width is in raw pixels, so its physical size varies with screen density.
        popupWindow.setWidth(250);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(listView);
        return popupWindow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fldr_srch);
        // Three menu rows tagged 1 to 3; createMenuAdapter stores each tag on its row view.
        ArrayList menuNames = new ArrayList();
        menuNames.add("Tell Your Friends::1");
        menuNames.add("Rate Us::2");
        menuNames.add("More Apps::3");
        menuItems = new String[menuNames.size()];
        menuNames.toArray(menuItems);
        // Built after menuItems is filled because createPopupMenu reads that array.
        dropdownMenu = createPopupMenu();
        try {
            // Returns false when it had to request permission; that result is ignored here.
            requestPermissionsOrScan();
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
        backButton = (ImageView) findViewById(R.id.btnback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // finishActivity(1) finishes any activity this one started with request code
                    // 1, then finish closes this screen.
                    FoldrSrchFile.this.finishActivity(1);
                    FoldrSrchFile.this.finish();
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
        loadingLayout = (RelativeLayout) findViewById(R.id.rel);
        shimmerContainer = (ShimmerFrameLayout) findViewById(R.id.native_ad_container1);
        // The shimmer runs until the banner's onAdLoaded stops it; without a banner, or if loading
        // fails, it keeps running.
        shimmerContainer.startShimmer();
        if (AppConstants.facebookBannerEnabled) {
            RelativeLayout adViewContainer = findViewById(R.id.adViewContainer);
            // Uses the fbBanner1 id that ApplicationFile copies from the remote config.
            bannerAdView = new AdView(getApplicationContext(), AdConfig.fbBanner1, AdSize.BANNER_320_50);
            adViewContainer.addView(bannerAdView);
            bannerAdView.loadAd();
            bannerAdView.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    shimmerContainer.stopShimmer();
                    loadingLayout.setVisibility(View.GONE);

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        }
        searchBox = (AutoCompleteTextView) findViewById(R.id.search_box);
        searchBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                searchAdapter.getFilter();
                // The fully qualified name writes to the AppConstants in this package, not to the
                // imported adds.AppConstants.
                playerx.videoultasmooth.comfortapps.AppConstants.selectedPath = searchAdapter.items.get(position).bucketName;
                Intent intent = new Intent(FoldrSrchFile.this, ListOfFiles.class);
                // CLEAR_TOP finishes any activities above an existing ListOfFiles in the task
                // before it is delivered the intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
                // Cleared so the box is empty when the user comes back.
                searchBox.setText("");
            }
        });
    }

    public boolean requestPermissionsOrScan() {
        // The scan starts right away below Marshmallow, where permissions are granted at install,
        // or when either the read or the write storage permission is already held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            new VideoFolderScanTask().execute(new String[0]);
            return true;
        }
        // Request code 100 is what onRequestPermissionsResult checks for.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The scan that requestPermissionsOrScan could not start runs once storage is granted.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only grantResults[0], the read permission, decides; after a denial no adapter is set
            // and the box shows no suggestions.
            new VideoFolderScanTask().execute(new String[0]);
        }
    }

    /**
     * Raw AsyncTask types: doInBackground and onPostExecute cast their arguments and forward to
     * scanVideoFolders and onScanFinished.
     */
    public class VideoFolderScanTask extends AsyncTask {
        ProgressDialog progressDialog;
        /**
         * Created in onPreExecute, filled with one thumbnail path per new folder and cleared when
         * the scan finishes.
         */
        private List<String> thumbnailPaths;

        protected String scanVideoFolders(String... params) {
            // Sorting by bucket_id keeps each folder's rows together, which the loop needs to
            // count videos per folder with a single previous-id comparison.
            Cursor cursor = FoldrSrchFile.this.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"bucket_display_name", "bucket_id", "_size"}, null, null, "bucket_id");
            int nameColumn = cursor.getColumnIndex("bucket_display_name");
            int idColumn = cursor.getColumnIndex("bucket_id");
            // getColumnIndexOrThrow throws at once if _size is missing, while the two
            // getColumnIndex calls above return -1 instead.
            int sizeColumn = cursor.getColumnIndexOrThrow("_size");
            int rowCount = cursor.getCount();
            scannedFolders = new ArrayList();
            Log.e("anInt3", String.valueOf(rowCount));
            Log.e("columnIndexOrThrow5", String.valueOf(sizeColumn));
            if (rowCount < 0) {
                return "text";
            }
            long previousBucketId = 0;
            while (cursor.moveToNext()) {
                // The bucket id is read as an int and widened to long.
                long bucketKey = cursor.getInt(idColumn);
                // A changed id starts a new folder, and an equal id adds to the last folder's
                // count. For example, ids 5, 5, 9 create two folders: folder 5's count is
                // incremented twice and folder 9's once.
                if (previousBucketId != bucketKey) {
                    try {
                        VideoFolder folder = new VideoFolder();
                        folder.bucketId = bucketKey;
                        folder.bucketName = cursor.getString(nameColumn);
                      // Only the first row's size is kept for each folder.
                      folder.firstVideoSize = cursor.getInt(sizeColumn);
                        folder.videoCount++;
                        scannedFolders.add(folder);
                        previousBucketId = bucketKey;
                        // The folder is already added, so if this thumbnail lookup throws, the
                        // catch keeps the folder.
                        thumbnailPaths.add(VideoPathFinder.getVideoThumbnailPath(FoldrSrchFile.this, folder.bucketId));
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
                } else if (scannedFolders.size() > 0) {
                    scannedFolders.get(scannedFolders.size() - 1).videoCount++;
                }
                // The displayed copy is rebuilt after every row, so it holds the full list when
                // the loop ends.
                displayedFolders.clear();
                displayedFolders.addAll(scannedFolders);
            }
            cursor.close();
            // The empty string is the success value that onScanFinished checks for.
            return "";
        }

        protected void onScanFinished(String result) {
            super.onPostExecute(result);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            progressDialog = null;
            // The adapter is attached only on the success result; the "text" result leaves the box
            // without suggestions.
            if (result != null && result.equals("")) {
                try {
                    searchAdapter = new FolderSearchAdapter(FoldrSrchFile.this, displayedFolders);
                    searchBox.setAdapter(searchAdapter);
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
            thumbnailPaths.clear();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return scanVideoFolders((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onScanFinished((String) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            thumbnailPaths = new ArrayList();
            // Shown on the main thread before the background scan and dismissed in onScanFinished.
            progressDialog = ProgressDialog.show(FoldrSrchFile.this, "", "loading data....");
        }
    }
}
