/*
 * Robolectric tests of MainPage's all-videos tab, run against VideoStore, the test ContentProvider
 * registered under the "media" authority. setUp adds three files: old.mp4 and mid.mp4 in Camera,
 * then new.mp4 in Films, each newer than the one before. It then opens MainPage, switches the
 * ViewPager to page 1 and idles the main looper so the RecyclerView fills. Tests read rows by
 * child position, open row menus through VideoStore.menu, and check the rows left in the store and
 * the intents MainPage starts.
 */
package playerx.videoultasmooth.comfortapps;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {
    private MainPage page;
    private RecyclerView list;
    private String oldest;
    private String middle;

    @Before
    public void setUp() throws IOException {
        // install clears the rows, so it must come before add.
        VideoStore.install();
        oldest = VideoStore.add("Camera", "old.mp4");
        middle = VideoStore.add("Camera", "mid.mp4");
        VideoStore.add("Films", "new.mp4");
        page = Robolectric.buildActivity(MainPage.class).setup().get();
        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Idling delivers the loaded list to the RecyclerView, which needs that before getChildAt
        // returns rows.
        shadowOf(getMainLooper()).idle();
        list = page.findViewById(R.id.recycler_view1);
    }

    /**
     * Reads a laid-out child, so row is the on-screen position, not an _id.
     */
    private String name(int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.filename)).getText().toString();
    }

    @Test
    public void listsAllVideosNewestFirstAndATapPlaysIt() {
        assertEquals(3, list.getAdapter().getItemCount());
        // Rows get datetaken 1, 2 and 3 in the order they were added. Sorting "datetaken DESC"
        // therefore gives new.mp4 (3), mid.mp4 (2), old.mp4 (1).
        assertEquals("new.mp4", name(0));
        assertEquals("mid.mp4", name(1));
        assertEquals("old.mp4", name(2));
        // All the cursors queried during loading must be closed.
        for (Cursor cursor : VideoStore.cursors) assertTrue(cursor.isClosed());
        list.getChildAt(1).findViewById(R.id.rl).performClick();
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(MyVideosFile.class.getName(), play.getComponent().getClassName());
        assertEquals("mid.mp4", play.getStringExtra("videofilename"));
        // The tapped position, 1, is passed as "songpostion".
        assertEquals(1, play.getIntExtra("songpostion", -1));
        assertEquals(middle, play.getStringExtra("path"));
        // The player walks the video's folder, Camera, newest first: next after mid is old.
        VideoStore.assertPlaysThenNext(MyVideosFile.class, play, middle, oldest);
    }

    @Test
    public void deleteAsksFirstAndRemovesTheRow() {
        VideoStore.menu(list.getChildAt(0), R.id.delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button dismisses the dialog without deleting, so 3 rows remain.
        assertEquals(3, list.getAdapter().getItemCount());

        VideoStore.menu(list.getChildAt(0), R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The positive button deletes new.mp4, the top row, so mid.mp4 moves up and the store
        // keeps 2 rows.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("mid.mp4", name(0));
        assertEquals(2, VideoStore.rows.size());
    }

    @Test
    public void shareSendsTheAppNameAndTheVideo() {
        // Row 2 is old.mp4, which has _id 1, so the shared stream is the video URI with id 1.
        VideoStore.menu(list.getChildAt(2), R.id.share);
        Intent chooser = shadowOf(page).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Video Player", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 1), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void storageDeniedOnceIsAskedForAgain() {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        for (String permission : storage) shadowOf(page.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        MainPage again = Robolectric.buildActivity(MainPage.class).setup().get();
        // Storage is denied with a rationale pending, so a new MainPage requests write then read
        // again.
        assertArrayEquals(storage, shadowOf(again).getLastRequestedPermission().requestedPermissions);
    }
}
