/*
 * Robolectric tests of ListOfFiles for the Trip folder. The fake store holds three Trip videos and
 * one Other video, selectedPath is Trip, and the grid's children are built before each test. They
 * check that only Trip is listed, in _ID order. They check that a tap or the Play menu starts
 * MyPlyrFoldrFile at the row's position, and that Share sends a video content uri. They check that
 * Delete removes the video from the grid, the shown list and the store, and that search plays the
 * match and clears the box.
 */
package playerx.videoultasmooth.comfortapps;

import android.app.Dialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListOfFilesTest {
    /** The Trip folder by _ID: alpha, beta, gamma (newest last). */
    final List<String> trip = new ArrayList<>();
    ListOfFiles screen;

    @Before
    public void setUp() throws Exception {
        VideoStore.install();
        for (String name : new String[]{"alpha.mp4", "beta.mp4", "gamma.mp4"}) {
            // The path returned by VideoStore.add is kept so the test can match file names and
            // store rows later.
            trip.add(VideoStore.add("Trip", name));
        }
        VideoStore.add("Other", "solo.mp4");
        AppConstants.selectedPath = "Trip";
        screen = Robolectric.buildActivity(ListOfFiles.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // populateItems makes the adapter's views real children, which getChildAt and the text
        // lookups need.
        shadowOf(screen.videoGrid).populateItems();
    }

    private View row(int i) {
        return screen.videoGrid.getChildAt(i);
    }

    @Test
    public void showsTheFolderByIdAndATapPlaysThatVideoInThePlayer() {
        assertEquals(3, screen.videoGrid.getCount());
        for (int i = 0; i < 3; i++) {
            // Item i must hold the i-th added name: alpha, beta, gamma.
            assertEquals(i, shadowOf(screen.videoGrid).findIndexOfItemContainingText(new File(trip.get(i)).getName()));
        }
        ((ViewGroup) row(2)).getChildAt(0).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyPlyrFoldrFile.class.getName(), play.getComponent().getClassName());
        // The row's position is passed in the songpostion extra.
        assertEquals(2, play.getIntExtra("songpostion", -1));
        // The player walks the folder newest first: next after gamma is beta.
        VideoStore.assertPlaysThenNext(MyPlyrFoldrFile.class, play, trip.get(2), trip.get(1));
    }

    @Test
    public void menuPlaysSharesAndDeletes() {
        VideoStore.menu(row(2), R.id.play);
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyPlyrFoldrFile.class.getName(), play.getComponent().getClassName());
        assertEquals(2, play.getIntExtra("songpostion", -1));

        VideoStore.menu(row(2), R.id.share);
        // Share starts a chooser, so the send intent is read from its EXTRA_INTENT.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        // The expected media id 3 belongs to gamma, the third video added to the store.
        assertEquals(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, 3), send.getParcelableExtra(Intent.EXTRA_STREAM));

        VideoStore.menu(row(1), R.id.delete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The grid's children are rebuilt from the changed adapter before counting.
        shadowOf(screen.videoGrid).populateItems();
        assertEquals(2, screen.videoGrid.getCount());
        assertEquals(-1, shadowOf(screen.videoGrid).findIndexOfItemContainingText("beta.mp4"));
        // With beta gone, gamma moves from position 2 to 1.
        assertEquals(1, shadowOf(screen.videoGrid).findIndexOfItemContainingText("gamma.mp4"));
        assertEquals(2, screen.displayedVideos.size());
        // Index 1 of each store row holds its path. No row may still hold beta's path.
        for (Object[] video : VideoStore.rows) assertFalse(trip.get(1).equals(video[1]));
    }

    @Test
    public void searchPicksPlayInTheFolder() {
        screen.searchBox.setText("beta");
        // Filtering finishes off the test thread, so the test waits for exactly one suggestion.
        VideoStore.await(() -> screen.searchAdapter.getCount() == 1);
        screen.searchBox.getOnItemClickListener().onItemClick(null, null, 0, 0);
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals("", screen.searchBox.getText().toString());
        // From beta, the next video played newest first is alpha.
        VideoStore.assertPlaysThenNext(MyPlyrFoldrFile.class, play, trip.get(1), trip.get(0));

        // A text with no match must hide the popup and leave all three videos in the grid.
        screen.searchBox.setText("zzz");
        VideoStore.await(() -> screen.searchAdapter.getCount() == 0);
        assertFalse(screen.searchBox.isPopupShowing());
        assertEquals(3, screen.videoGrid.getCount());
    }
}
