package playerx.videoultasmooth.comfortapps;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    String beta;

    @Before
    public void setUp() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoStore.install();
        VideoStore.add(tmp.getRoot(), "Trip", "alpha.mp4");
        beta = VideoStore.add(tmp.getRoot(), "Trip", "beta.mp4");
        VideoStore.add(tmp.getRoot(), "Trip", "gamma.mp4");
        VideoStore.add(tmp.getRoot(), "Other", "solo.mp4");
        AppConstants.selectedPath = "Other";
    }

    /** Filtering runs on a thread of its own: waits until its result is on the main thread. */
    static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }

    /** Types the query and picks the first suggestion. */
    private static void pick(AutoCompleteTextView box, String query, BooleanSupplier oneLeft) {
        box.setText(query);
        await(oneLeft);
        box.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("", box.getText().toString());
    }

    @Test
    public void videoSearchPlaysThePickAtItsRowInItsFolder() {
        SearchVideos screen = Robolectric.buildActivity(SearchVideos.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, screen.searchAdapter.getCount());

        pick(screen.searchBox, "beta", () -> screen.searchAdapter.getCount() == 1);
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyPlyrFoldrFile.class.getName(), play.getComponent().getClassName());
        assertEquals(beta, AppConstants.selectedVideoPath);
        assertEquals("Trip", AppConstants.selectedPath);
        // Trip newest first: gamma, beta, alpha.
        assertEquals(1, play.getIntExtra("songpostion", -1));

        screen.searchBox.setText("zzz");
        await(() -> screen.searchAdapter.getCount() == 0);
    }

    @Test
    public void folderSearchOpensThePickedFolder() {
        AppConstants.selectedPath = "Trip";
        FoldrSrchFile screen = Robolectric.buildActivity(FoldrSrchFile.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, screen.searchAdapter.getCount());

        pick(screen.searchBox, "ther", () -> screen.searchAdapter.getCount() == 1);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(ListOfFiles.class.getName(), open.getComponent().getClassName());
        assertEquals("Other", AppConstants.selectedPath);

        screen.searchBox.setText("zzz");
        await(() -> screen.searchAdapter.getCount() == 0);
    }
}
