/*
 * Lists the videos whose MediaStore path contains the folder in AppConstants.selectedPath, showing
 * a thumbnail, name and size for each, and lets the user open, delete or share one. onCreate
 * builds a three-entry popup menu, wires the back button and the search box, then starts
 * LoadVideosTask. That task fills the parallel arrays videoPaths and thumbnails and the VideoData
 * lists on a worker thread, then attaches SearchVideoAdapter and VideoGridAdapter on the UI
 * thread. VideoGridAdapter reads videoCount, thumbnails and videoPaths by row index, so the delete
 * action updates all three together. Opening a video stores its path and index in AppConstants
 * before starting MyPlyrFoldrFile.
 */
package playerx.videoultasmooth.comfortapps;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ListOfFiles extends Activity {

    RelativeLayout connectionLayout;

    /**
     * Set on a row tap or the play action to the card's view id, which getView sets to the row
     * position.
     */
    int clickedId;
    /**
     * videoPaths and thumbnails are parallel arrays indexed by row position, and videoCount is the
     * number of rows the grid adapter reports.
     */
    private String[] videoPaths;
    private int videoCount;
    private Bitmap[] thumbnails;
    private VideoGridAdapter gridAdapter;
    /**
     * Holds one VideoData per cursor row, appended by loadVideos and then copied into
     * displayedVideos.
     */
    ArrayList<VideoData> videoItems = new ArrayList<>();
    public AutoCompleteTextView searchBox;
    private Context context;
    SearchVideoAdapter searchAdapter;
    ListView videoGrid;
    /**
     * Sized to videoCount in loadVideos, one flag per row.
     */
    boolean[] itemChecked;
    ImageView backButton;

    RelativeLayout relativeLayout;
    /**
     * Each entry has the form "label::option" and is split by createMenuAdapter.
     */
    String[] menuItems;

    public static String firstLoadKey = "new_firstload";
    private ShimmerFrameLayout mShimmerViewContainer;
    PopupWindow popupMenu;

    /**
     * Each entry is split at "::": the first part is shown and the second is stored as the view's
     * tag, e.g. "Rate Us::2" shows "Rate Us" tagged "2". An entry without "::" throws at
     * details[1].
     */
    private ArrayAdapter<String> createMenuAdapter(String[] items) {
        return new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                String item = getItem(position);
                String[] details = item.split("::");
                String menuEntry = details[0];
                String option = details[1];


                // A new white TextView is built on every call; convertView is not reused.
                TextView menuItem = new TextView(ListOfFiles.this);
                menuItem.setText(menuEntry);
                menuItem.setTag(option);
                menuItem.setTextSize(15);
                menuItem.setPadding(10, 10, 10, 10);
                menuItem.setTextColor(Color.WHITE);
                return menuItem;
            }
        };
    }

    private NativeAdLayout nativeAdLayout;

    /**
     * The list handed to SearchVideoAdapter, refilled from videoItems after loading; the delete
     * action removes from it by row position.
     */
    ArrayList<VideoData> displayedVideos = new ArrayList<>();

    /**
     * Deletes the MediaStore rows whose DATA column equals the file's absolute path in the
     * external files collection. The result is whether the file is gone from disk afterwards, not
     * how many rows were deleted.
     */
    public static boolean deleteMediaFile(Context context, File file) {

        // One-element argument array that fills the single "=?" placeholder in the selection.
        String[] paths = new String[1];
        paths[0] = file.getAbsolutePath();
        ContentResolver contentResolver = context.getContentResolver();
        Uri baseUri = MediaStore.Files.getContentUri("external");
        contentResolver.delete(baseUri, MediaStore.Files.FileColumns.DATA + "=?", paths);
        // If the file is still on disk after the first delete, the same delete is tried once more
        // before checking.
        if (file.exists()) {
            contentResolver.delete(baseUri, MediaStore.Files.FileColumns.DATA + "=?", paths);
        }
        return !file.exists();
    }

    /**
     * Returns a copy one slot shorter holding every entry not equal to value, e.g. {"a","b","c"}
     * minus "b" gives {"a","c"}. A null array gives null and an empty array is returned as is.
     * value must occur exactly once: if it is absent, the copy runs past the shorter array and
     * throws; if it occurs twice, the last slot stays null. A null entry in array throws on equals.
     */
    public static String[] removeString(String[] array, String value) {

        if (array == null)
            return null;
        if (!(array.length > 0))
            return array;
        String[] result = new String[array.length - 1];
        int count = 0;
        for (String entry : array) {
            if (!entry.equals(value)) {
                result[count] = entry;
                count++;
            }
        }
        return result;
    }

    /**
     * True only when there is an active network that is connected or connecting; with no active
     * network it returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isConnectedOrConnecting()) {
            return true;
        }

        return false;
    }

    /**
     * Builds, but does not show, a focusable popup holding a ListView of menuItems. Its width is
     * fixed at 250 pixels and its height follows the list. menuItems must already be filled,
     * because createMenuAdapter reads its entries.
     */
    public PopupWindow createPopupWindow() {
        final PopupWindow popupWindow = new PopupWindow(this);
        ListView listView = new ListView(this);
        ArrayAdapter<?> adapter = createMenuAdapter(menuItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ListOfFilesItemClickListener());

        popupWindow.setFocusable(true);
        popupWindow.setWidth(250);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        popupWindow.setContentView(listView);

        return popupWindow;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed followed by finish; any exception thrown here is only printed, so
        // the back press never crashes the activity.
        try {
            super.onBackPressed();
            finish();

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features can't be requested once content
        // has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.file_list);

        relativeLayout = findViewById(R.id.rel);
        mShimmerViewContainer = findViewById(R.id.native_ad_container1);
        // The shimmer runs as a placeholder while an ad loads; the ad helpers below receive this
        // container.
        mShimmerViewContainer.startShimmer();
        List<String> menuNames = new ArrayList<>();
        // Labels carry option numbers 1 to 3 after "::" for createMenuAdapter to split off.
        menuNames.add("Tell Your Friends::" + 1);
        menuNames.add("Rate Us::" + 2);
        menuNames.add("More Apps::" + 3);

        // Copies the list into an array because createMenuAdapter takes a String[]; this must
        // happen before createPopupWindow reads menuItems.
        menuItems = new String[menuNames.size()];
        menuNames.toArray(menuItems);
        popupMenu = createPopupWindow();


        // Shows connectionLayout when a network is up and hides it otherwise; a
        // NullPointerException here is printed and onCreate carries on.
        try {
            if (isNetworkAvailable()) {
                connectionLayout.setVisibility(View.VISIBLE);
            } else {
                connectionLayout.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }

        backButton = findViewById(R.id.btnback);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                try {
                    ListOfFiles.this.finish();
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


        searchBox = (AutoCompleteTextView) this.findViewById(R.id.search_box);


        // position indexes searchAdapter.items, the suggestion list the adapter holds, not
        // videoPaths. The intent carries the item's bucketPath, while
        // AppConstants.selectedVideoPath gets its folder path.
        searchBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                searchAdapter.getFilter();

                Intent intent = new Intent(ListOfFiles.this, MyPlyrFoldrFile.class);
                intent.putExtra("videofilename", searchAdapter.items.get(position).bucketPath);
                AppConstants.selectedVideoPath = searchAdapter.items.get(position).getFolderPath();
                AppConstants.selectedPosition = position;
                intent.putExtra("songpostion", position);
                startActivity(intent);

                // After launching the player, the keyboard is hidden and the query cleared, so the
                // box is empty on return.
                InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
                searchBox.setText("");
            }
        });


        // Must be set before execute, because onPreExecute runs inside execute on this thread and
        // passes context to ProgressDialog.show.
        this.context = this;
        try {

            this.videoGrid = (ListView) this.findViewById(R.id.PhoneImageGrid);
            // Any exception thrown while starting the task is printed, and onCreate still goes on
            // to set up the ads.
            new LoadVideosTask().execute();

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

        // A native ad loads only when banners are off and native is on. A banner loads only when
        // native is off and banner and interstitial are both on. With banner and native both on,
        // neither loads.
        RelativeLayout bannerContainer = findViewById(R.id.banner2);
        nativeAdLayout = findViewById(R.id.native_ad_container);

        if (!playerx.videoultasmooth.comfortapps.adds.AppConstants.bannerEnabled && playerx.videoultasmooth.comfortapps.adds.AppConstants.nativeEnabled) {
            playerx.videoultasmooth.comfortapps.adds.NativeAdHelper.loadBannerAd(
                    this,
                    nativeAdLayout,
                    playerx.videoultasmooth.comfortapps.adds.AdConfig.nativeAdId,
                    mShimmerViewContainer,
                    relativeLayout
            );
        }
        if (!playerx.videoultasmooth.comfortapps.adds.AppConstants.nativeEnabled && playerx.videoultasmooth.comfortapps.adds.AppConstants.bannerEnabled && playerx.videoultasmooth.comfortapps.adds.AppConstants.interstitialEnabled) {
            playerx.videoultasmooth.comfortapps.adds.BannerAdHelper.loadBanner(this, bannerContainer, playerx.videoultasmooth.comfortapps.adds.AdConfig.bannerAdId, mShimmerViewContainer, relativeLayout);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Caches a row's child views in the row's tag, so recycled rows skip findViewById; position is
     * the row last bound.
     */
    class ViewHolder {
        ImageView thumbImage, menuImage;
        TextView fileNameView, fileSizeView;
        int position;
        CardView cardView;

    }

    /**
     * onPreExecute shows a progress dialog, doInBackground runs loadVideos off the UI thread, and
     * onPostExecute hands over to onLoadFinished. That method dismisses the dialog and attaches
     * the adapters on the UI thread.
     */
    private class LoadVideosTask extends AsyncTask<Void, Void, Void> {

        private ProgressDialog progressDialog;

        /**
         * Queries external video rows whose DATA column matches "%" + selectedPath + "%", ordered
         * by _ID. Every exception is caught and null is returned, so onLoadFinished always runs
         * even when the arrays are left unset or partly filled.
         */
        protected Void loadVideos(Void... params) {
            try {
                String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID};

                // The LIKE pattern matches the folder text anywhere in the path, e.g.
                // "/sdcard/Movies" matches both "/sdcard/Movies/a.mp4" and
                // "/sdcard/Movies2/b.mp4".
                String[] selectionArgs = {"%" + AppConstants.selectedPath + "%"};

                Cursor cursor = ListOfFiles.this.managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, //Which columns to return
                        MediaStore.Video.Media.DATA + " like?",       // Rows whose path contains the selected folder
                        selectionArgs,
                        MediaStore.Video.Media._ID   // Order by id
                );

                // Looked up once before the loop; each row's _ID is what the thumbnail lookup
                // needs.
                final int idColumn = cursor.getColumnIndex(MediaStore.Video.Media._ID);


                //Total number of videos
                videoCount = cursor.getCount();

                //Create an array to store path to all the videos
                thumbnails = new Bitmap[videoCount];
                // All arrays are sized to the cursor count, so index i refers to the same video in
                // each of them.
                videoPaths = new String[videoCount];
                itemChecked = new boolean[videoCount];



                for (int i = 0; i < videoCount; i++) {
                    //Move the cursor to next video
                    cursor.moveToPosition(i);
                    //Fetch the id in the column ID for the Video
                    int id = cursor.getInt(idColumn);

                    // Resolved on every pass, but it yields the same column index each time.
                    int dataColumn = cursor.getColumnIndex
                            (MediaStore.Video.Media.DATA);


                    // A MINI_KIND thumbnail is fetched by video id for every row; this happens in
                    // the background because each lookup can be slow.
                    thumbnails[i] = MediaStore.Video.Thumbnails.getThumbnail(
                            ListOfFiles.this.getApplicationContext().getContentResolver(), id,
                            MediaStore.Video.Thumbnails.MINI_KIND, null);

                    videoPaths[i] = cursor.getString(dataColumn);

                    // Only the folder path is set; SearchVideoAdapter works from these objects.
                    VideoData videoData = new VideoData();
                    videoData.setFolderPath(videoPaths[i]);
                    videoItems.add(videoData);
                }
                // Clearing first makes displayedVideos an exact copy of videoItems.
                displayedVideos.clear();
                displayedVideos.addAll(videoItems);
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
         * Runs on the UI thread after loadVideos. The adapters are created only here, once the
         * arrays exist, because VideoGridAdapter reads videoCount as soon as it is attached.
         */
        protected void onLoadFinished(Void result) {

            // Dismiss the progress dialog
            progressDialog.dismiss();
            try {
                // Attach the search and list adapters
                searchAdapter = new SearchVideoAdapter(getApplicationContext(), displayedVideos);
                searchBox.setAdapter(searchAdapter);
                // getCount returns videoCount, so the grid shows exactly the rows loaded.
                gridAdapter = new VideoGridAdapter();
                videoGrid.setAdapter(gridAdapter);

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

        /**
         * The dialog is indeterminate (the final true) and stays until onLoadFinished dismisses
         * it.
         */
        @Override
        protected void onPreExecute() {
            // Create a progress dialog
            progressDialog = ProgressDialog.
                    show(context, "Loading Video", "Please wait...", true);
            super.onPreExecute();
        }

        /**
         * Delegates so the loading logic lives in loadVideos.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            return loadVideos(voids);
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            onLoadFinished(aVoid);
        }
    }


    /**
     * Binds row i to thumbnails[i] and videoPaths[i]; getItem and getItemId both return the
     * position itself.
     */
    public class VideoGridAdapter extends BaseAdapter {
        private LayoutInflater inflater = (LayoutInflater) ListOfFiles.this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @Override
        public int getCount() {
            return videoCount;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            // holder is replaced in both branches below, either with a fresh holder or with the
            // tagged one.
            ViewHolder holder = new ViewHolder();
            View row = convertView;
            // A new row is inflated only when there is none to recycle, and its holder is stored
            // in the tag for later reuse.
            if (convertView == null) {
                try {

                    holder = new ViewHolder();
                    row = inflater.inflate(R.layout.itemofvido, null);
                    holder.thumbImage = row
                            .findViewById(R.id.thumbImage);
                    holder.cardView = row.findViewById(R.id.card_view);
                    holder.fileNameView = (TextView) row
                            .findViewById(R.id.filename);
                    holder.menuImage = (ImageView) row.findViewById(R.id.menu_more_Videos);
                    holder.fileSizeView = (TextView) row
                            .findViewById(R.id.size_all_Videos);
                    row.setTag(holder);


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
            } else {
                holder = (ViewHolder) convertView.getTag();
                row = convertView;
            }
            try {
                /**** Set thumbnail and file name in Grid row ****/
                holder.fileNameView.setId(position);
                holder.cardView.setId(position);
                holder.thumbImage.setImageBitmap(thumbnails[position]);
                // The font is loaded from assets on every bind, not cached.
                Typeface typeface = Typeface.createFromAsset(getApplicationContext()
                        .getAssets(), "RobotoCondensed-Regular.ttf");
                holder.fileNameView.setTypeface(typeface);
                holder.fileNameView.setText(new File(videoPaths[position]).getName());
                holder.position = position;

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
            /**** Open the player on click of the card ****/
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    clickedId = v.getId();
                    int clickedItemId = v.getId();


                    Intent intent = new Intent(ListOfFiles.this, MyPlyrFoldrFile.class);
                    intent.putExtra("videofilename", videoPaths[clickedItemId]);
                    AppConstants.selectedVideoPath = videoPaths[clickedItemId];
                    AppConstants.selectedPosition = clickedItemId;
                    intent.putExtra("songpostion", clickedItemId);
                    Log.e("dddd", String.valueOf(clickedItemId));
                    startActivity(intent);


                }
            });

            // Captured as final so the delete and share handlers can see the path bound to this
            // row.
            final String path = videoPaths[position];
            File file = new File(path);
            // Bytes are divided by 1024 to get KB, and again to get MB once above 1024 KB, with
            // integer truncation. For example, 5,000,000 bytes gives 4882 KB and then "4MB", and
            // 500,000 bytes gives "488KB". Exactly 1,048,576 bytes shows "1024KB", and a missing
            // file has length 0, so it shows "0KB".
            long filelength = file.length();

            filelength = filelength / 1024;


            if (filelength > 1024) {

                filelength = filelength / 1024;
                holder.fileSizeView.setText((int) filelength + "MB");

            } else {


                holder.fileSizeView.setText((int) filelength + "KB");

            }
             // A single-assignment copy of holder, because holder is assigned more than once and
             // so can't be captured by the anonymous class below.
             ViewHolder clickedHolder=holder;
            holder.menuImage.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       // The popup is anchored to the row's menu icon and
                                                       // filled from menu_album, whose delete, play and
                                                       // share ids are handled below.
                                                       PopupMenu popup = new PopupMenu(ListOfFiles.this, v);
                                                       MenuInflater inflater = popup.getMenuInflater();
                                                       inflater.inflate(R.menu.menu_album, popup.getMenu());
                                                       popup.show();

                                                       popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                                           @Override
                                                           public boolean onMenuItemClick(MenuItem item) {

                                                               switch (item.getItemId()) {
                                                                   // Asks for confirmation; only the Yes button
                                                                   // deletes, and No just closes the dialog.
                                                                   case R.id.delete: {
                                                                       File file = new File(path);
                                                                       String fileName = file.getName();
                                                                       AlertDialog.Builder builder = new AlertDialog.Builder(ListOfFiles.this);
                                                                       builder.setTitle("Delete Video : " + fileName);
                                                                       builder.setMessage("Do you want to do delete this video?");
                                                                       builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                                                                           public void onClick(DialogInterface dialog, int which) {
                                                                               dialog.dismiss();
                                                                           }
                                                                       }).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                                           public void onClick(DialogInterface dialog, int which) {


                                                                               // position is the row bound when this listener was
                                                                               // set. The file is deleted through MediaStore before
                                                                               // the list is refreshed; a file still there stays listed.
                                                                               File file = new File(videoPaths[position]);
                                                                               if (!deleteMediaFile(ListOfFiles.this, file)) return;
                                                                               displayedVideos.remove(position);
                                                                               // Shifts the later thumbnails up one slot and drops the row from the count.
                                                                               System.arraycopy(thumbnails, position + 1, thumbnails, position, --videoCount - position);
                                                                               videoPaths = removeString(videoPaths, videoPaths[position]);
                                                                               // The adapter rereads videoCount, so the grid
                                                                               // shrinks by one row.
                                                                               notifyDataSetChanged();


                                                                           }
                                                                       }).create().show();

                                                                       return true;
                                                                   }
                                                                   case R.id.play: {
                                                                       // The index comes from the card's id, the position
                                                                       // bound last to this row, just as with a card tap.
                                                                       clickedId = clickedHolder.cardView.getId();
                                                                       int clickedItemId = clickedHolder.cardView.getId();


                                                                       Intent intent = new Intent(ListOfFiles.this, MyPlyrFoldrFile.class);
                                                                       intent.putExtra("videofilename", videoPaths[clickedItemId]);
                                                                       AppConstants.selectedVideoPath = videoPaths[clickedItemId];
                                                                       AppConstants.selectedPosition = clickedItemId;
                                                                       intent.putExtra("songpostion", clickedItemId);
                                                                       Log.e("dddd", String.valueOf(clickedItemId));
                                                                       startActivity(intent);

                                                                       return true;
                                                                   }


                                                                   case R.id.share: {
                                                                        // The receiver reads the video through its MediaStore content URI.
                                                                        Uri videoUri = VideoPathFinder.contentUriOf(ListOfFiles.this, videoPaths[position]);


                                                                        Intent sendIntent = new Intent();
                                                                        sendIntent.setAction(Intent.ACTION_SEND);
                                                                        // The app name goes along as text beside the video
                                                                        // stream.
                                                                        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name));
                                                                        sendIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
                                                                        sendIntent.setType("video/*");
                                                                        // Lets the chosen app read the content URI without
                                                                        // holding storage permission itself.
                                                                        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                                                        startActivity(Intent.createChooser(sendIntent, "send"));


                                                                       return true;
                                                                   }

                                                                   // Any other menu id is left unhandled by returning
                                                                   // false.
                                                                   default:
                                                                       return false;
                                                               }
                                                           }
                                                       });

                                                   }
                                               }
            );


            // Returns the recycled or newly inflated row with its holder views bound to this
            // position.
            return row;
        }
    }

}
