package playerx.videoultasmooth.comfortapps;

import android.database.Cursor;
import android.net.Uri;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FolderFragmentTest {
    private MainPage page;

    @Before
    public void setUp() throws IOException {
        AppConstants.selectedPath = null;
        VideoStore.install();
        VideoStore.add("Camera", "a.mp4");
        VideoStore.add("Films", "b.mp4");
        VideoStore.add("Camera", "c.mp4");
        page = Robolectric.buildActivity(MainPage.class).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void gridShowsOneTilePerBucketAndATileOpensItsFolder() {
        GridView grid = page.findViewById(R.id.GridView);
        assertEquals(2, grid.getAdapter().getCount());
        TextView name = grid.getChildAt(1).findViewById(R.id.gcTextViewServiceTitle);
        TextView count = grid.getChildAt(1).findViewById(R.id.size_folders);
        assertEquals("Camera", name.getText().toString());
        assertEquals("2", count.getText().toString());
        assertEquals("1", ((TextView) grid.getChildAt(0).findViewById(R.id.size_folders)).getText().toString());
        grid.getChildAt(1).findViewById(R.id.card_view).performClick();
        assertEquals(ListOfFiles.class.getName(), VideoStore.next(page));
        assertEquals("Camera", AppConstants.selectedPath);
    }

    /** A media store whose thumbnail queries give no cursor, as a provider may. */
    public static class NoThumbnails extends VideoStore {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return uri.getPath().contains("thumbnails") ? null : super.query(uri, projection, selection, args, sort);
        }
    }

    @Test
    public void aTileWithNoThumbnailCursorShowsItsVideo() {
        Robolectric.buildContentProvider(NoThumbnails.class).create("media");
        GridView grid = Robolectric.buildActivity(MainPage.class).setup().get().findViewById(R.id.GridView);
        shadowOf(getMainLooper()).idle();
        assertEquals("b.mp4", new File(((FolderAdapter) grid.getAdapter()).folderPaths.get(0)).getName());
    }

    @Test
    public void searchMatchesAnyCaseAndOpensThePickedFolder() {
        AutoCompleteTextView search = page.findViewById(R.id.search_box);
        VideoListAdapter suggestions = (VideoListAdapter) search.getAdapter();
        suggestions.getFilter().filter("fIL");
        VideoStore.await(() -> suggestions.getCount() == 1);
        assertEquals("Films", suggestions.items.get(0).bucketName);
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals(ListOfFiles.class.getName(), VideoStore.next(page));
        assertEquals("Films", AppConstants.selectedPath);
    }
}
