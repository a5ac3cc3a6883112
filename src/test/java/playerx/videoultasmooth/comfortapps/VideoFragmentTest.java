package playerx.videoultasmooth.comfortapps;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {
    private MainPage page;
    private RecyclerView list;
    private String oldest;
    private String middle;

    @Before
    public void setUp() throws IOException {
        VideoStore.install();
        File root = RuntimeEnvironment.getApplication().getCacheDir();
        oldest = VideoStore.add(root, "Camera", "old.mp4");
        middle = VideoStore.add(root, "Camera", "mid.mp4");
        VideoStore.add(root, "Films", "new.mp4");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        page = Robolectric.buildActivity(MainPage.class).setup().get();
        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.viewpager)).setCurrentItem(1);
        shadowOf(getMainLooper()).idle();
        list = page.findViewById(R.id.recycler_view1);
    }

    private String name(int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.filename)).getText().toString();
    }

    // Opens the row's menu and picks an item in the popup's list.
    private void pick(int row, int itemId) {
        list.getChildAt(row).findViewById(R.id.menu_more_Videos).performClick();
        shadowOf(getMainLooper()).idle();
        String[] roots = WindowManagerGlobal.getInstance().getViewRootNames();
        ListView menu = findList(WindowManagerGlobal.getInstance().getRootView(roots[roots.length - 1]));
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == itemId) {
                menu.performItemClick(null, i, i);
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void listsAllVideosNewestFirstAndATapPlaysIt() {
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("new.mp4", name(0));
        assertEquals("mid.mp4", name(1));
        assertEquals("old.mp4", name(2));
        list.getChildAt(1).findViewById(R.id.rl).performClick();
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(MyVideosFile.class.getName(), play.getComponent().getClassName());
        assertEquals("mid.mp4", play.getStringExtra("videofilename"));
        assertEquals(1, play.getIntExtra("songpostion", -1));
        assertEquals(middle, play.getStringExtra("path"));
    }

    @Test
    public void deleteAsksFirstAndRemovesTheRow() {
        pick(0, R.id.delete);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(3, list.getAdapter().getItemCount());

        pick(0, R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("mid.mp4", name(0));
        assertEquals(2, VideoStore.rows.size());
    }

    @Test
    public void shareSendsTheAppNameAndTheVideo() {
        pick(2, R.id.share);
        Intent chooser = shadowOf(page).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Video Player", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(oldest, share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }
}
