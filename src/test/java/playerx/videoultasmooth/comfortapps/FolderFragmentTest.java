package playerx.videoultasmooth.comfortapps;

import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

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
        File root = RuntimeEnvironment.getApplication().getCacheDir();
        VideoStore.add(root, "Camera", "a.mp4");
        VideoStore.add(root, "Films", "b.mp4");
        VideoStore.add(root, "Camera", "c.mp4");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        page = Robolectric.buildActivity(MainPage.class).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    private String next() {
        return shadowOf(page).getNextStartedActivity().getComponent().getClassName();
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
        assertEquals(ListOfFiles.class.getName(), next());
        assertEquals("Camera", AppConstants.selectedPath);
    }

    @Test
    public void searchMatchesAnyCaseAndOpensThePickedFolder() throws InterruptedException {
        AutoCompleteTextView search = page.findViewById(R.id.search_box);
        VideoListAdapter suggestions = (VideoListAdapter) search.getAdapter();
        suggestions.getFilter().filter("fIL");
        for (int i = 0; i < 200 && suggestions.getCount() != 1; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("Films", suggestions.items.get(0).bucketName);
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals(ListOfFiles.class.getName(), next());
        assertEquals("Films", AppConstants.selectedPath);
    }
}
