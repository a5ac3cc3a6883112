/*
 * Lists every video on external storage, newest first, in a vertical RecyclerView. Each onResume
 * sets the layout manager and checks storage permission. Then loadVideos runs straight away or
 * after a grant. loadVideos rebuilds the shared static videoList from MediaStore and installs a
 * new VideoAdapter over it.
 */
package playerx.videoultasmooth.comfortapps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class VideoFragment extends Fragment {
    /**
     * Static fields, so one view, adapter and list are shared by every instance of this fragment.
     * They point at the views of the most recently created one.
     */
    public static RecyclerView recyclerView;
    public static VideoAdapter adapter;
    /**
     * Raw list holding VideoItem objects. It is cleared at the start of each loadVideos, and the
     * new adapter is built over this same list.
     */
    public static ArrayList videoList = new ArrayList();


    /**
     * Either storage permission is enough to load. When neither is granted, both are requested,
     * also after the user has denied them once.
     */
    private void requestStoragePermissions() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Log.e("Else", "Else");
            loadVideos();
            return;
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
            return;
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
            return;
        }
    }

    private void setupRecyclerView() {
        // Vertical, not reversed. recyclerView must already be assigned, or this
        // throws NullPointerException.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        requestStoragePermissions();
    }

    /**
     * Each resume repeats the permission check, so when permission is held the list is rebuilt
     * every time the fragment comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupRecyclerView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.myvideos, container, false);
        // Assigned here, before onResume runs setupRecyclerView, which depends on it.
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view1);
        return view;
    }

    public void loadVideos() {
        videoList.clear();
        // "_data" appears twice. dataColumn and thumbnailColumn both resolve to that column, so
        // each item's thumbnail string is its file path.
        String[] projection = new String[]{"_data", "bucket_display_name", "_id", "_data"};
        // Sorted by date taken, newest first, with no filter, so all external videos are listed.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, "datetaken DESC");
        int dataColumn = cursor.getColumnIndexOrThrow("_data");
        int folderNameColumn = cursor.getColumnIndexOrThrow("bucket_display_name");
        int idColumn = cursor.getColumnIndexOrThrow("_id");
        int thumbnailColumn = cursor.getColumnIndexOrThrow("_data");
        String videoPath = null;
        while (cursor.moveToNext()) {
            videoPath = cursor.getString(dataColumn);
            Log.e("Column", videoPath);
            Log.e("Folder", cursor.getString(folderNameColumn));
            Log.e("column_id", cursor.getString(idColumn));
            Log.e("thum", cursor.getString(thumbnailColumn));
            VideoItem item = new VideoItem();
            item.setSelected(false);
            item.setPath(videoPath);
            // Prefixing an empty string turns a null column value into the text "null" rather than
            // a null field.
            item.setThumbnail("" + cursor.getString(thumbnailColumn));
            Log.e("thumbnail", "thub" + cursor.getString(thumbnailColumn));
            videoList.add(item);
        }
        cursor.close();
        // A new adapter replaces the previous one on every load, so scroll position is not kept.
        adapter = new VideoAdapter(getContext(), videoList, getActivity());
        recyclerView.setAdapter(adapter);
        Log.e("thumbnail", "thub" + videoList);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100:
                // Runs once per result entry. Each granted entry calls loadVideos again, and
                // each denied one shows the toast.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults.length <= 0 || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getActivity(), "The app was not allowed to read or write to your storage. Hence, it cannot function properly. Please consider granting it this permission", Toast.LENGTH_LONG).show();
                    } else {
                        loadVideos();
                    }
                }
                return;
            default:
                return;
        }
    }
}
