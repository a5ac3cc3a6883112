/*
 * Shows the device's video folders in a grid, with a search box that suggests folders by name and
 * a popup menu of app actions. onCreateView starts LoadFoldersTask if storage can be read, or asks
 * for the permission and starts it from onRequestPermissionsResult. The task reads MediaStore
 * video rows sorted by bucket, groups them into VideoFolder records, collects one thumbnail path
 * per folder, and then builds the grid and search adapters on the UI thread. Picking a suggestion
 * stores its bucket name in AppConstants.selectedPath and opens ListOfFiles.
 */
package playerx.videoultasmooth.comfortapps;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class FolderFragment extends Fragment {
    private GridView gridView;
    private FolderAdapter gridAdapter;
    /**
     * Copy of folders that backs the search suggestions. LoadFoldersTask refills it from folders
     * after every cursor row, so when the scan ends it holds the same folders.
     */
    ArrayList<VideoFolder> folderList = new ArrayList<>();
    String[] menuItems;
    /**
     * Replaced with a new list on each LoadFoldersTask run. It is built in background order, one
     * entry per distinct bucket id, and the grid adapter is given this list.
     */
    List<VideoFolder> folders;
    public AutoCompleteTextView searchBox;
    /**
     * Null until LoadFoldersTask reaches onPostExecute, so the search box has no suggestions
     * before then.
     */
    FolderSearchAdapter searchAdapter;
    PopupWindow menuWindow;

    /**
     * Each entry must contain "::". One without it leaves split with a single element, and reading
     * index 1 throws ArrayIndexOutOfBoundsException.
     */
    private ArrayAdapter<String> createMenuAdapter(String[] items) {
        return new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // each entry is "label::id"
                String[] menuSet = getItem(position).split("::");
                String menuName = menuSet[0];
                String menuId = menuSet[1];
                // A new TextView is built on every call, so convertView is not reused. The id goes
                // into the view's tag for the click listener to read.
                TextView label = new TextView(FolderFragment.this.getActivity());
                label.setText(menuName);
                label.setTag(menuId);
                label.setTextSize(15.0f);
                label.setPadding(10, 10, 10, 10);
                label.setTextColor(Color.WHITE);
                return label;
            }
        };
    }

    /**
     * The dialog is not cancelable, so only OK closes it. OK opens the system write-settings
     * screen for this app's package. The same package URI is passed in the constructor and again
     * through setData.
     */
    private void showSettingsPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Important!");
        builder.setCancelable(false);
        builder.setMessage("Need write setting permission to set screen brightnes, screen turn");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + FolderFragment.this.getActivity().getPackageName()));
                intent.setData(Uri.parse("package:" + FolderFragment.this.getActivity().getPackageName()));
                FolderFragment.this.startActivity(intent);
            }
        });
        builder.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Steps run in this order: the folder load or permission request, then the write-settings
        // check, then the menu array is filled, and only after that is the popup built.
        // createPopupWindow reads menuItems, so it must come after the array is filled.
        View view = inflater.inflate(R.layout.myfoldr, container, false);
        this.gridView = (GridView) view.findViewById(R.id.GridView);
        List<String> menuNames = new ArrayList();
        menuNames.add("Tell Your Friends::1");
        menuNames.add("Rate Us::2");
        menuNames.add("More Apps::3");
        loadFoldersIfPermitted();
        // Below API 23 there is no canWrite check and no dialog is shown. On newer versions the
        // dialog appears on every view creation until the permission is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(getActivity())) {
            showSettingsPermissionDialog();
        }
        this.menuItems = new String[menuNames.size()];
        menuNames.toArray(this.menuItems);
        menuWindow = createPopupWindow();
        this.searchBox = (AutoCompleteTextView) view.findViewById(R.id.search_box);
        // The tapped suggestion's bucket name goes into AppConstants.selectedPath before
        // ListOfFiles starts. The keyboard is then hidden and the box cleared, so the old query
        // doesn't reopen the suggestions.
        this.searchBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The filter returned here is not used. The tapped row is read from
                // searchAdapter.items, which after filtering holds the suggestions currently
                // shown, so position indexes that list.
                FolderFragment.this.searchAdapter.getFilter();
                AppConstants.selectedPath = FolderFragment.this.searchAdapter.items.get(position).bucketName;
                Intent intent = new Intent(FolderFragment.this.getActivity(), ListOfFiles.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                FolderFragment.this.startActivity(intent);
                ((InputMethodManager) FolderFragment.this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(FolderFragment.this.searchBox.getWindowToken(), 0);
                FolderFragment.this.searchBox.setText("");
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 5656 is the request code this result is matched on. On RESULT_OK the "wtd_video"
            // extra is copied into a new intent, returned with RESULT_OK, and finish() follows. Any
            // exception, such as missing extras, is printed and the result dropped.
            case 5656:
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        Bundle extras = data.getExtras();
                        Intent backIntent = new Intent();
                        backIntent.putExtra("wtd_video", extras.getSerializable("wtd_video"));
                        getActivity().setResult(Activity.RESULT_OK, backIntent);
                        getActivity().finish();
                        return;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        return;
                    } catch (NoSuchMethodError e) {
                        e.printStackTrace();
                        return;
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        return;
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Below API 23 the load always starts. On newer versions either storage permission is enough.
     * Otherwise both are requested with request code 100 and false is returned. true means the
     * task was started.
     */
    public boolean loadFoldersIfPermitted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            new LoadFoldersTask().execute(new String[0]);
            return true;
        }
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The load that loadFoldersIfPermitted could not start runs once storage is granted.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new LoadFoldersTask().execute(new String[0]);
        }
    }

    /**
     * Builds a focusable popup whose list shows menuItems through createMenuAdapter, with taps
     * handled by MainPageItemClickListener. menuItems must be filled before this is called.
     */
    public PopupWindow createPopupWindow() {
        PopupWindow menuWindow = new PopupWindow(getActivity());
        ListView list = new ListView(getActivity());
        list.setAdapter(createMenuAdapter(this.menuItems));
        list.setOnItemClickListener(new MainPageItemClickListener());
        menuWindow.setFocusable(true);
        // Width is 250 px. A height of WRAP_CONTENT lets the popup grow with the number of
        // menu entries.
        menuWindow.setWidth(250);
        menuWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        menuWindow.setContentView(list);
        return menuWindow;
    }

    /**
     * Runs in three stages. onPreExecute creates thumbnailPaths, doInBackground fills folders,
     * folderList and thumbnailPaths off the UI thread, and onPostExecute hands them to the
     * adapters.
     */
    public class LoadFoldersTask extends AsyncTask<String, String, String> {
        private List<String> thumbnailPaths;

        @Override
        protected String doInBackground(String... params) {
            // Starts at 0, so rows whose bucket id is 0 never start a folder. If a folder already
            // exists, those rows are counted into the last one.
            long previousBucketId = 0;
            // Only the bucket name and id columns are read, sorted by bucket_id so that all rows
            // of one folder are adjacent.
            Cursor mediaCursor = FolderFragment.this.getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"bucket_display_name", "bucket_id"}, null, null, "bucket_id");
            int folderIdx = mediaCursor.getColumnIndex("bucket_display_name");
            int folderIdIdx = mediaCursor.getColumnIndex("bucket_id");
            FolderFragment.this.folders = new ArrayList();
            Log.e("anInt3", String.valueOf(mediaCursor.getCount()));
            if (mediaCursor.getCount() < 0) {
                return "text";
            }
            // rows are sorted by bucket_id: a new id starts a folder, a repeated id adds to the last folder's count
            while (mediaCursor.moveToNext()) {
                // For example, bucket ids 7, 7, 9 give folder 7 with videoCount 2 and folder 9
                // with videoCount 1. videoCount starts at 0 on a new VideoFolder and the increment
                // makes it 1.
                long folderId = mediaCursor.getInt(folderIdIdx);
                if (previousBucketId != folderId) {
                    try {
                        VideoFolder videoFolder = new VideoFolder();
                        videoFolder.bucketId = folderId;
                        videoFolder.bucketName = mediaCursor.getString(folderIdx);
                        videoFolder.videoCount++;
                        FolderFragment.this.folders.add(videoFolder);
                        previousBucketId = folderId;
                        // Adds one thumbnail path per new folder, appended in the same order as
                        // folders.
                        this.thumbnailPaths.add(VideoPathFinder.getVideoThumbnailPath(FolderFragment.this.getActivity(), videoFolder.bucketId));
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
                } else if (FolderFragment.this.folders.size() > 0) {
                    VideoFolder lastFolder = FolderFragment.this.folders.get(FolderFragment.this.folders.size() - 1);
                    lastFolder.videoCount++;
                }
                FolderFragment.this.folderList.clear();
                FolderFragment.this.folderList.addAll(FolderFragment.this.folders);
            }
            mediaCursor.close();
            // An empty string marks a completed scan, and onPostExecute only builds adapters for
            // this value.
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Any exception while building the adapters is printed and leaves the grid and search
            // box as they were.
            if (result != null && result.equals("")) {
                try {
                    FolderFragment.this.searchAdapter = new FolderSearchAdapter(FolderFragment.this.getActivity(), FolderFragment.this.folderList);
                    FolderFragment.this.searchBox.setAdapter(FolderFragment.this.searchAdapter);
                    FolderFragment.this.gridAdapter = new FolderAdapter(FolderFragment.this.getActivity(), FolderFragment.this.folders);
                    FolderFragment.this.gridAdapter.addThumbnailPaths(this.thumbnailPaths);
                    FolderFragment.this.gridView.setAdapter(FolderFragment.this.gridAdapter);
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
            // Runs whether or not the adapters were built, so the next run of this task starts
            // from an empty list made in onPreExecute.
            this.thumbnailPaths.clear();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            this.thumbnailPaths = new ArrayList();
        }
    }
}
