/*
 * Robolectric tests of MainPage's folder grid against the VideoStore fake, seeded with two Camera
 * videos and one Films video. They check that the grid has one tile per bucket with its video
 * count. They check that tapping a tile or a search suggestion opens ListOfFiles with
 * AppConstants.selectedPath set to that bucket. They check that a provider giving no thumbnail
 * cursor, or an empty thumbnail path, still yields tiles. They also check that folders load once
 * storage is granted after being denied.
 */
package playerx.videoultasmooth.comfortapps;

import android.Manifest;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FolderFragmentTest {
    private MainPage page;

    @Before
    public void setUp() throws IOException {
        // The static path is cleared, so a value left by an earlier test cannot make the last
        // assertions pass.
        AppConstants.selectedPath = null;
        VideoStore.install();
        VideoStore.add("Camera", "a.mp4");
        VideoStore.add("Films", "b.mp4");
        VideoStore.add("Camera", "c.mp4");
        page = Robolectric.buildActivity(MainPage.class).setup().get();
        // Runs the work posted to the main looper during setup, so the grid is filled before any
        // assertion.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void gridShowsOneTilePerBucketAndATileOpensItsFolder() {
        GridView grid = page.findViewById(R.id.GridView);
        assertEquals(2, grid.getAdapter().getCount());
        // The bucket list must come from one query over the bucket name and id columns.
        assertEquals(1, VideoStore.queries("bucket_display_name", "bucket_id"));
        // Films is tile 0 with a count of 1, and Camera is tile 1 with a count of 2.
        TextView name = grid.getChildAt(1).findViewById(R.id.gcTextViewServiceTitle);
        TextView count = grid.getChildAt(1).findViewById(R.id.size_folders);
        assertEquals("Camera", name.getText().toString());
        assertEquals("2", count.getText().toString());
        assertEquals("1", ((TextView) grid.getChildAt(0).findViewById(R.id.size_folders)).getText().toString());
        // The click goes to the tile's card_view, which holds the click handler.
        grid.getChildAt(1).findViewById(R.id.card_view).performClick();
        assertEquals(ListOfFiles.class.getName(), VideoStore.next(page));
        assertEquals("Camera", AppConstants.selectedPath);
    }

    /** A media store whose thumbnail queries give no cursor, as a provider may. */
    public static class NoThumbnails extends VideoStore {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Any uri whose path contains "thumbnails" gets null. Every other query goes to the
            // normal fake store.
            return uri.getPath().contains("thumbnails") ? null : super.query(uri, projection, selection, args, sort);
        }
    }

    @Test
    public void aTileWithNoThumbnailCursorShowsItsVideo() {
        // Registered under the "media" authority, this provider takes over MediaStore queries for
        // this test.
        Robolectric.buildContentProvider(NoThumbnails.class).create("media");
        GridView grid = Robolectric.buildActivity(MainPage.class).setup().get().findViewById(R.id.GridView);
        shadowOf(getMainLooper()).idle();
        // With no thumbnail cursor, tile 0 (Films) falls back to its only video, b.mp4.
        assertEquals("b.mp4", new File(((FolderAdapter) grid.getAdapter()).thumbnailPaths.get(0)).getName());
    }

    @Test
    public void searchMatchesAnyCaseAndOpensThePickedFolder() {
        AutoCompleteTextView search = page.findViewById(R.id.search_box);
        FolderSearchAdapter suggestions = (FolderSearchAdapter) search.getAdapter();
        // The mixed-case "fIL" must match Films and not Camera.
        suggestions.getFilter().filter("fIL");
        // Filtering finishes off the test thread, so the test waits for the count instead of
        // reading it at once.
        VideoStore.await(() -> suggestions.getCount() == 1);
        assertEquals("Films", suggestions.items.get(0).bucketName);
        // The listener is called directly for suggestion 0. It is given null views, so it must
        // rely only on the position.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals(ListOfFiles.class.getName(), VideoStore.next(page));
        assertEquals("Films", AppConstants.selectedPath);
    }

    @Test
    public void foldersLoadOnceStorageIsGranted() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Both permissions are denied before the activity is built, so the folder tab starts
        // without storage access.
        app.denyPermissions(storage);
        MainPage denied = Robolectric.buildActivity(MainPage.class).setup().get();
        app.grantPermissions(storage);
        // The result is passed straight to FolderFragment with request code 100. The zeros of new
        // int[2] equal PackageManager.PERMISSION_GRANTED for both permissions.
        for (Fragment tab : denied.getSupportFragmentManager().getFragments())
            if (tab instanceof FolderFragment) tab.onRequestPermissionsResult(100, storage, new int[2]);
        shadowOf(getMainLooper()).idle();
        assertEquals(2, ((GridView) denied.findViewById(R.id.GridView)).getAdapter().getCount());
    }

    @Test
    public void aFolderWithAnEmptyPathStillShowsItsTile() {
        // The folder has only a bucket name, and its thumbnail path is the empty string.
        VideoFolder folder = new VideoFolder();
        folder.bucketName = "Camera";
        FolderAdapter adapter = new FolderAdapter(page, Collections.singletonList(folder));
        adapter.addThumbnailPaths(Collections.singletonList(""));
        View tile = adapter.getView(0, null, page.findViewById(R.id.GridView));
        assertEquals("Camera", ((TextView) tile.findViewById(R.id.gcTextViewServiceTitle)).getText().toString());
    }
}
