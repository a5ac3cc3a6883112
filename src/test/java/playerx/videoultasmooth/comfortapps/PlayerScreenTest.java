/*
 * Drives both video player activities under Robolectric on a VideoStore holding three Trip videos
 * and one Other video. open() resets the shared AppConstants flags, starts a player with the row
 * index and path extras, gives the shadow VideoView a 65 s duration, and calls its prepared
 * listener by hand. Most tests loop over both players, click views by id, then idle the main
 * looper or advance its clock so that posted work and timers run. They assert the playing path,
 * labels, dialogs, toasts, system settings, audio state and the activities started next.
 */
package playerx.videoultasmooth.comfortapps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MyVideosFile and MyPlyrFoldrFile, each on the Trip folder newest first; most jobs run on both. */
@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {
    /**
     * The loops open the players in this order, so any check made after a loop sees what the
     * folder player did last.
     */
    static final List<Class<? extends Activity>> PLAYERS = Arrays.asList(MyVideosFile.class, MyPlyrFoldrFile.class);
    /** Trip newest first: gamma, beta, alpha; Other: solo. */
    String alpha, beta, gamma, solo;

    @Before
    public void setUp() throws Exception {
        // Each add returns the created file's path. Trip's newest-first order is gamma, beta,
        // alpha.
        VideoStore.install();
        alpha = VideoStore.add("Trip", "alpha.mp4");
        beta = VideoStore.add("Trip", "beta.mp4");
        gamma = VideoStore.add("Trip", "gamma.mp4");
        solo = VideoStore.add("Other", "solo.mp4");
    }

    /** Opens the player at path, row index of its list, as VideoAdapter and ListOfFiles do, and prepares a 65 s video. */
    private Activity open(Class<? extends Activity> player, String folder, String path, int index) {
        // These static flags outlive an activity. Resetting them keeps a lock, pause or trim left
        // by the previous player from changing the next one.
        AppConstants.screenLockState = AppConstants.barToggleState = AppConstants.pausedByUser = AppConstants.fullScreenTrimmed = 0;
        AppConstants.selectedPath = folder;
        AppConstants.selectedVideoPath = path;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), player).putExtra("songpostion", index).putExtra("path", path);
        Activity screen = Robolectric.buildActivity(player, intent).setup().get();
        // The shadow VideoView never prepares by itself. Setting the duration first makes the
        // hand-made onPrepared see 65000 ms, which becomes the seek bar's max and the "01:05" end
        // time.
        shadowOf(video(screen)).setDuration(65000);
        shadowOf(video(screen)).getOnPreparedListener().onPrepared(new MediaPlayer());
        return screen;
    }

    /** Opens the player on gamma, at its row in All videos (solo, gamma, beta, alpha) or in ListOfFiles (by _ID). */
    private Activity open(Class<? extends Activity> player) {
        // Gamma is row 1 of All videos (solo, gamma, beta, alpha) and row 2 of the folder list by
        // _ID (alpha 0, beta 1, gamma 2).
        return open(player, "Trip", gamma, player == MyVideosFile.class ? 1 : 2);
    }

    private static VideoView video(Activity screen) {
        return screen.findViewById(R.id.video_view);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling runs whatever the click posted, so its effects are visible before the next
        // assert.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(Activity screen, int action) {
        // A single-finger event at (10, 10) with time 0, sent straight to the video view.
        video(screen).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    /** A touch with one finger at each x (y 100), ms after now. */
    private static MotionEvent fingers(int ms, int action, float... xs) {
        // Pointer ids run 0 to n-1 in the order of the xs given.
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xs[i];
            at[i].y = 100;
        }
        // Offsetting the event time from now gives gesture detectors a real time span, so a fling
        // can get its speed.
        long time = SystemClock.uptimeMillis() + ms;
        // The arguments after the coordinates are: no meta or button state, precision 1 on both
        // axes, device 0, no edge flags, touchscreen source, and no flags.
        return MotionEvent.obtain(time, time, action, xs.length, ids, at, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
    }

    private static boolean barsShown(Activity screen) {
        return screen.findViewById(R.id.linearlayouttop).getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.linearlayoutbottm).getVisibility() == View.VISIBLE;
    }

    private static String texts(View view) {
        // Collects the texts of all TextViews, depth first, one per line, including subclasses
        // such as buttons.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private void assertPlaying(Activity screen, String path) {
        // The title label shows the file name alone, while the shadow keeps the full path that was
        // set.
        assertEquals(new File(path).getName(), text(screen, R.id.songname));
        assertEquals(path, shadowOf(video(screen)).getVideoPath());
    }

    @Test
    public void nextAndPreviousWalkThePlayersList() {
        for (Class<? extends Activity> player : PLAYERS) {
            Activity folder = open(player);
            // In Trip's list (gamma, beta, alpha), next moves from gamma to beta. Two previous
            // steps go back to gamma and then wrap to alpha, and next from alpha wraps to gamma.
            click(folder, R.id.btnnext);
            assertPlaying(folder, beta);
            click(folder, R.id.btnprevise);
            click(folder, R.id.btnprevise);
            assertPlaying(folder, alpha);
            click(folder, R.id.btnnext);
            assertPlaying(folder, gamma);
        }
    }

    @Test
    public void nextAndPreviousStayOnTheOnlyVideoOfAFolder() {
        // Other holds only solo at row 0, so both buttons must stay on it and keep the index at 0.
        MyPlyrFoldrFile screen = (MyPlyrFoldrFile) open(MyPlyrFoldrFile.class, "Other", solo, 0);
        click(screen, R.id.btnnext);
        assertPlaying(screen, solo);
        click(screen, R.id.btnprevise);
        assertPlaying(screen, solo);
        assertEquals(0, screen.videoIndex);
    }

    @Test
    public void playPauseSeekBarAndTimes() {
        for (Class<? extends Activity> player : PLAYERS) {
            Activity screen = open(player);
            SeekBar bar = screen.findViewById(R.id.seekBar1);
            assertTrue(video(screen).isPlaying());
            assertEquals(65000, bar.getMax());
            // 65000 ms is shown as minutes and seconds, "01:05".
            assertEquals("01:05", text(screen, R.id.end));

            click(screen, R.id.puaseplay);
            assertFalse(video(screen).isPlaying());
            click(screen, R.id.puaseplay);
            assertTrue(video(screen).isPlaying());

            // A change marked as from the user seeks the video to 30000 ms. A second of looper
            // time lets the periodic update write "00:30" and move the bar.
            shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 30000, true);
            assertEquals(30000, video(screen).getCurrentPosition());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("00:30", text(screen, R.id.start));
            assertEquals(30000, bar.getProgress());
        }
    }

    @Test
    public void touchesToggleTheBarsUnlessLocked() {
        for (Class<? extends Activity> player : PLAYERS) {
            Activity screen = open(player);
            // A finger going down hides both bars, and lifting it shows them again.
            touch(screen, MotionEvent.ACTION_DOWN);
            assertFalse(barsShown(screen));
            touch(screen, MotionEvent.ACTION_UP);
            assertTrue(barsShown(screen));

            // Locking shows the unlock button and hides the bars, and later touches must not bring
            // them back.
            click(screen, R.id.screenlock);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.unsreecnlock).getVisibility());
            assertFalse(barsShown(screen));
            touch(screen, MotionEvent.ACTION_DOWN);
            assertFalse(barsShown(screen));

            // Unlocking hides the unlock button and shows the bars again, and a touch hides them
            // as before.
            click(screen, R.id.unsreecnlock);
            assertEquals(View.GONE, screen.findViewById(R.id.unsreecnlock).getVisibility());
            assertTrue(barsShown(screen));
            touch(screen, MotionEvent.ACTION_DOWN);
            assertFalse(barsShown(screen));
        }
    }

    @Test
    public void dragAndFlingSeekAndPinchZooms() {
        // A drag on the video seeks 50 ms a pixel from where the finger went down, in both players.
        VideoView folder = video(open(MyPlyrFoldrFile.class));
        // Down at x 10, then a move to 110, gives +100 px, or 5000 ms. Going back to 100 gives 90
        // px, or 4500 ms, measured from the down point and not from the last move.
        folder.dispatchTouchEvent(fingers(0, MotionEvent.ACTION_DOWN, 10));
        folder.dispatchTouchEvent(fingers(0, MotionEvent.ACTION_MOVE, 110));
        folder.dispatchTouchEvent(fingers(0, MotionEvent.ACTION_MOVE, 100));
        assertEquals(4500, folder.getCurrentPosition());
        Activity screen = open(MyVideosFile.class);
        VideoView video = video(screen);
        video.dispatchTouchEvent(fingers(0, MotionEvent.ACTION_DOWN, 10));
        video.dispatchTouchEvent(fingers(0, MotionEvent.ACTION_MOVE, 110));
        assertEquals(5000, video.getCurrentPosition());
        video.dispatchTouchEvent(fingers(0, MotionEvent.ACTION_MOVE, 100));
        assertEquals(4500, video.getCurrentPosition());
        assertEquals(4500, ((SeekBar) screen.findViewById(R.id.seekBar1)).getProgress());

        // A fling that no view takes reaches the activity's gesture detector: 300 px right is 15 s on.
        // The player takes no fling within a second (of the wall clock) of its start or its last fling.
        ((MyVideosFile) screen).lastFlingTime = 0L;
        // The fling runs from x 10 to 310 in 100 ms: 300 px at 50 ms a pixel adds 15000 ms to
        // 4500, which gives 19500. The label shows whole seconds, "00:19".
        screen.onTouchEvent(fingers(0, MotionEvent.ACTION_DOWN, 10));
        screen.onTouchEvent(fingers(50, MotionEvent.ACTION_MOVE, 160));
        screen.onTouchEvent(fingers(100, MotionEvent.ACTION_UP, 310));
        assertEquals(19500, video.getCurrentPosition());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.forward_text).getVisibility());
        assertEquals("00:19", text(screen, R.id.forward_text));
        // A second fling within the second is ignored.
        screen.onTouchEvent(fingers(200, MotionEvent.ACTION_DOWN, 310));
        screen.onTouchEvent(fingers(250, MotionEvent.ACTION_MOVE, 160));
        screen.onTouchEvent(fingers(300, MotionEvent.ACTION_UP, 10));
        assertEquals(19500, video.getCurrentPosition());

        // Two fingers spreading from 200 to 600 px apart (the zoom starts at 300) double the video's size.
        int width = video.getWidth(), height = video.getHeight();
        // The view must have a real laid-out size; with width 0, doubling would pass without
        // proving anything.
        assertTrue(width >= 300);
        video.dispatchTouchEvent(fingers(0, MotionEvent.ACTION_DOWN, 100));
        // ACTION_POINTER_DOWN with pointer index 1 shifted into the action's index bits marks the
        // second finger going down at x 300, 200 px from the first.
        video.dispatchTouchEvent(fingers(0, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 300));
        // The fingers move to 300 px apart, where the zoom starts, then to 600 px apart: a scale
        // of 2 on the stored size and on the layout width.
        video.dispatchTouchEvent(fingers(0, MotionEvent.ACTION_MOVE, 50, 350));
        video.dispatchTouchEvent(fingers(0, MotionEvent.ACTION_MOVE, 0, 600));
        assertEquals(2 * width, ((CustmVidoPlyr) video).width);
        assertEquals(2 * height, ((CustmVidoPlyr) video).height);
        assertEquals(2 * width, video.getLayoutParams().width);
    }

    @Test
    public void theVideoStartsAgainAtItsEndUnlessPaused() {
        Activity screen = open(MyVideosFile.class);
        VideoView video = video(screen);
        // Seeking to the very end and pausing imitates the player stopping at its end. Within a
        // second the screen must restart the video from 0.
        video.seekTo(65000);
        video.pause(); // the player stops by itself at the end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(video.isPlaying());
        assertEquals(0, video.getCurrentPosition());

        // After a pause by the user, three seconds of looper time must not restart it.
        click(screen, R.id.puaseplay);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(video.isPlaying());
    }

    @Test
    public void leavingThePlayerKeepsItPausedAndClosingItDropsTheBatteryReceiver() {
        for (Class<? extends Activity> player : PLAYERS) {
            Activity screen = open(player);
            // Pausing the activity must leave the video stopped even after timers have run for two
            // seconds.
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertFalse(video(screen).isPlaying());

            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
            // After destroy, a battery broadcast of 58 must not reach the label, which shows the
            // receiver is no longer registered.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 58));
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(text(screen, R.id.bettrycharger).equals("58%"));
        }
    }

    @Test
    public void batteryRotateAndBack() {
        for (Class<? extends Activity> player : PLAYERS) {
            Activity screen = open(player);
            // The battery receiver writes the level with a percent sign.
            screen.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("57%", text(screen, R.id.bettrycharger));

            // The players open in landscape, and the switch button toggles between portrait and
            // landscape.
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
            click(screen, R.id.switch_to_portrait);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
            click(screen, R.id.switch_to_portrait);
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());

            // Back finishes the screen, and the started activity is checked only after the loop.
            click(screen, R.id.btnback);
            assertTrue(screen.isFinishing());
        }
        // The folder player goes back to its folder's list.
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ListOfFiles.class.getName(), list.getComponent().getClassName());
    }

    @Test
    public void zoomBrightnessVolumeAndAudioTrackDialogs() {
        for (Class<? extends Activity> player : PLAYERS) {
            Activity screen = open(player);
            // Item 1 of the screen-size dialog sets the custom view's width to 350.
            click(screen, R.id.zoominout);
            assertEquals("Select Screen Size", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            assertEquals(350, ((CustmVidoPlyr) video(screen)).width);

            // Item 1 of the audio-track dialog mutes the music stream.
            click(screen, R.id.btnaudiotrack);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            AudioManager audio = (AudioManager) screen.getSystemService(Activity.AUDIO_SERVICE);
            assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));

            // The brightness dialog's bar starts at the brightness stored in settings. Moving it
            // to 200 and releasing writes 200 and closes the dialog.
            Settings.System.putInt(screen.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
            click(screen, R.id.btnplayerbrithness);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            SeekBar level = dialog.findViewById(R.id.seekBar12);
            assertEquals(100, level.getProgress());
            shadowOf(level).getOnSeekBarChangeListener().onProgressChanged(level, 200, true);
            shadowOf(level).getOnSeekBarChangeListener().onStopTrackingTouch(level);
            assertEquals(200, Settings.System.getInt(screen.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
            assertFalse(dialog.isShowing());
            // A touch released without a move keeps the brightness.
            click(screen, R.id.btnplayerbrithness);
            level = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.seekBar12);
            shadowOf(level).getOnSeekBarChangeListener().onStopTrackingTouch(level);
            assertEquals(200, Settings.System.getInt(screen.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));

            // The volume bar's max matches the music stream's max, and a move to 3 sets the stream
            // volume to 3.
            click(screen, R.id.btnplaervolume);
            level = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.seekBar12);
            assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), level.getMax());
            shadowOf(level).getOnSeekBarChangeListener().onProgressChanged(level, 3, true);
            assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }

    @Test
    public void captureSavesTheFrameOfTheVideoShown() {
        // A frame at 0 µs lets a capture at the start of beta succeed.
        ShadowMediaMetadataRetriever.addFrame(beta, 0, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // 40 minutes in, 2,400,000,000 µs: more than an int holds.
        ShadowMediaMetadataRetriever.addFrame(beta, 2_400_000_000L, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        for (Class<? extends Activity> player : PLAYERS) {
            // Toasts are counted per player, so the count starts from zero for each one.
            ShadowToast.reset();
            Activity screen = open(player);
            // gamma has no frame to give: nothing is saved.
            click(screen, R.id.btncaputreimage);
            assertEquals(0, ShadowToast.shownToastCount());

            // Moving next to beta, whose frame exists, saves a non-empty jpg whose path follows
            // "Saved\n" in the toast.
            click(screen, R.id.btnnext);
            click(screen, R.id.btncaputreimage);
            String saved = ShadowToast.getTextOfLatestToast().substring("Saved\n".length());
            assertTrue(saved.endsWith(".jpg") && saved.contains("/VideoShots/Image"));
            assertTrue(new File(saved).length() > 0);
            // 2,400,000 ms is 40 minutes, so the capture must ask for the frame at 2,400,000,000
            // µs and succeed, giving a second toast.
            video(screen).seekTo(2_400_000);
            click(screen, R.id.btncaputreimage);
            assertEquals(2, ShadowToast.shownToastCount());
        }
    }

    @Test
    public void propertiesDescribeTheVideoShown() {
        // 3725000 ms is 1 h 2 min 5 s, expected in the dialog as "1:2:5", without zero padding.
        ShadowMediaMetadataRetriever.addMetadata(beta, MediaMetadataRetriever.METADATA_KEY_DURATION, "3725000");
        for (Class<? extends Activity> player : PLAYERS) {
            // Resetting makes the null check below see only this player's dialogs.
            ShadowAlertDialog.reset();
            Activity screen = open(player);
            // gamma has no duration: no dialog.
            click(screen, R.id.btnpropeties);
            assertNull(ShadowAlertDialog.getLatestAlertDialog());

            click(screen, R.id.btnnext);
            click(screen, R.id.btnpropeties);
            // The dialog's texts must include the file name, its folder, and the formatted
            // duration.
            String shown = texts(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView());
            assertTrue(shown, shown.contains("beta.mp4") && shown.contains(new File(beta).getParent()) && shown.contains("1:2:5"));
        }
    }

    @Test
    public void deleteAsksThenDeletesTheVideoShown() throws Exception {
        // The static list and adapter hold one item, and the observer records whether the adapter
        // reported a full data change.
        ArrayList<VideoItem> list = new ArrayList<>();
        list.add(new VideoItem());
        VideoFragment.videoList = list;
        VideoFragment.adapter = new VideoAdapter(RuntimeEnvironment.getApplication(), list, null);
        boolean[] changed = {false};
        VideoFragment.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        for (Class<? extends Activity> player : PLAYERS) {
            Activity screen = open(player);
            click(screen, R.id.btnnext);
            click(screen, R.id.btndelete);
            // The negative button must keep both the file and the screen.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(new File(beta).exists());
            assertFalse(screen.isFinishing());

            click(screen, R.id.btndelete);
            // The positive button deletes beta, shows the toast, closes the screen, and opens
            // MainPage for the all-videos player or ListOfFiles for the folder player.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(new File(beta).exists());
            assertEquals("Video Delete Successfully", ShadowToast.getTextOfLatestToast());
            assertTrue(screen.isFinishing());
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(player == MyVideosFile.class ? MainPage.class.getName() : ListOfFiles.class.getName(), next.getComponent().getClassName());
            // Beta is created again, empty, so the second player has a file to delete.
            new File(beta).createNewFile();
        }
        // The all-videos list no longer shows the deleted video.
        assertEquals(0, VideoFragment.adapter.getItemCount());
        assertTrue(changed[0]);
    }
}
