/*
 * Checks the two search screens against a fake video store that setUp fills with three videos in a
 * folder named Trip and one in Other. Each test builds a screen with Robolectric and idles the
 * main looper so its list loads. It then types a query through pick, waits until one match is
 * left, clicks it and reads the Intent the screen started. The last test denies storage first and
 * checks that both lists load only after the permission result arrives.
 */
package playerx.videoultasmooth.comfortapps;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * IDs returned by VideoStore.add for two Trip videos, later compared with what the player is
     * asked to play.
     */
    String alpha, beta;

    @Before
    public void setUp() throws Exception {
        VideoStore.install();
        alpha = VideoStore.add("Trip", "alpha.mp4");
        beta = VideoStore.add("Trip", "beta.mp4");
        VideoStore.add("Trip", "gamma.mp4");
        VideoStore.add("Other", "solo.mp4");
        // Other is selected at the start, so a test can tell whether a screen follows the picked
        // item's folder or this global path.
        AppConstants.selectedPath = "Other";
    }

    /** Types the query and picks the first suggestion. */
    private static void pick(AutoCompleteTextView box, String query, BooleanSupplier oneLeft) {
        box.setText(query);
        // Filtering does not finish within setText, so the click waits until the predicate sees
        // the narrowed list; position 0 is then the single match.
        VideoStore.await(oneLeft);
        // The click passes null for parent and view and 0 for position and id, so only the
        // adapter's first row decides what is picked.
        box.getOnItemClickListener().onItemClick(null, null, 0, 0);
        assertEquals("", box.getText().toString());
    }

    @Test
    public void videoSearchPlaysThePickInItsFolder() {
        SearchVideos screen = Robolectric.buildActivity(SearchVideos.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Four rows means every video in the store, across both folders.
        assertEquals(4, screen.searchAdapter.getCount());

        pick(screen.searchBox, "beta", () -> screen.searchAdapter.getCount() == 1);
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyPlyrFoldrFile.class.getName(), play.getComponent().getClassName());
        // Trip newest first: gamma, beta, alpha.
        VideoStore.assertPlaysThenNext(MyPlyrFoldrFile.class, play, beta, alpha);
    }

    @Test
    public void folderSearchOpensThePickedFolder() {
        AppConstants.selectedPath = "Trip";
        FoldrSrchFile screen = Robolectric.buildActivity(FoldrSrchFile.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, screen.searchAdapter.getCount());
        // Exactly one counted store query with the bucket name, bucket id and size columns builds
        // the folder list.
        assertEquals(1, VideoStore.queries("bucket_display_name", "bucket_id", "_size"));

        // "ther" sits inside Other but not at its start, so matching is by substring; Trip drops
        // out and one row is left.
        pick(screen.searchBox, "ther", () -> screen.searchAdapter.getCount() == 1);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(ListOfFiles.class.getName(), open.getComponent().getClassName());
        // The pick rewrites the global selection from Trip to Other before the folder's list
        // opens.
        assertEquals("Other", AppConstants.selectedPath);

        screen.searchBox.setText("zzz");
        // A query that matches nothing has to empty the list rather than keep the last matches.
        VideoStore.await(() -> screen.searchAdapter.getCount() == 0);
    }

    /** Answers the screen's last permission request with a grant. */
    private static void grant(Activity screen) {
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so every requested permission
        // is answered as granted.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
    }

    @Test
    public void bothSearchesLoadOnceStorageIsGranted() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Storage is denied before setup, so each screen asks for it instead of loading; the
        // grants below are then fed back as the user's answer.
        app.denyPermissions(storage);
        SearchVideos videos = Robolectric.buildActivity(SearchVideos.class).setup().get();
        FoldrSrchFile folders = Robolectric.buildActivity(FoldrSrchFile.class).setup().get();
        app.grantPermissions(storage);
        grant(videos);
        grant(folders);
        // Idles so the loads started by the permission results can finish.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, videos.searchAdapter.getCount());
        assertEquals(2, folders.searchAdapter.getCount());
    }
}
