/*
 * Robolectric tests that walk the app's start path: the Instruction consent dialog, the
 * ApplicationPolicy web page, the StartingScreen splash timer, the StartAd screen with its
 * buttons, cached grid and install count, and the EndAd exit prompt. Each test builds an activity
 * with setup(), drives its views or callbacks directly, then reads which activity was started
 * through VideoStore.next. Each call to VideoStore.next takes the next started intent off the
 * queue, so repeated calls see successive starts. The SharedPreferences file "pref" carries the
 * accept flag, the date and the cached grid from one activity to the next within a test.
 */
package playerx.videoultasmooth.comfortapps;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import playerx.videoultasmooth.comfortapps.adds.AppConstants;
import playerx.videoultasmooth.comfortapps.adds.ApplicationPolicy;
import playerx.videoultasmooth.comfortapps.adds.EndAd;
import playerx.videoultasmooth.comfortapps.adds.StartAd;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /** StartAd's grid and install count, kept from running: they would ask a server. */
    private final List<Runnable> tasks = new ArrayList<>();

    @Before
    public void setUp() {
        // Queued tasks are never run, so StartAd's work does no network access, and tasks.size()
        // counts how many tasks StartAd scheduled.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
    }

    @Test
    public void acceptWithTheBoxTickedOpensStartingScreenAndIsRemembered() {
        // setup() runs the activity through create, start and resume, so the consent dialog is
        // already showing when the next line fetches it.
        Instruction instruction = Robolectric.buildActivity(Instruction.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((CheckBox) dialog.findViewById(R.id.checkbox)).setChecked(true);
        dialog.findViewById(R.id.acceptButton).performClick();
        assertEquals(StartingScreen.class.getName(), VideoStore.next(instruction));
        assertTrue(instruction.isFinishing());

        // A second Instruction starts StartingScreen without a click, because the accepted tick
        // from the first run is read back from preferences.
        Instruction again = Robolectric.buildActivity(Instruction.class).setup().get();
        assertEquals(StartingScreen.class.getName(), VideoStore.next(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void acceptUntickedKeepsTheDialogWithAToast() {
        Instruction instruction = Robolectric.buildActivity(Instruction.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.acceptButton).performClick();
        // An unticked accept leaves the dialog open and only shows this toast.
        assertTrue(dialog.isShowing());
        assertEquals("Please Check the Checkbox and agree policy then continue", ShadowToast.getTextOfLatestToast());
        // Null means no activity was started.
        assertNull(VideoStore.next(instruction));
        // The privacy link works while the dialog is still open.
        dialog.findViewById(R.id.txt_start_privacy).performClick();
        assertEquals(ApplicationPolicy.class.getName(), VideoStore.next(instruction));
    }

    @Test
    public void cancelClosesTheDialogAndStoresNothing() {
        Instruction instruction = Robolectric.buildActivity(Instruction.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.cancelButton).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(instruction.isFinishing());
        assertNull(VideoStore.next(instruction));
        // Cancel writes no "accept" key, so the next launch asks again.
        assertFalse(instruction.getSharedPreferences("pref", 0).contains("accept"));
    }

    @Test
    public void policyPageLoadsWithProgressAndShowsLoadErrors() {
        ApplicationPolicy policy = Robolectric.buildActivity(ApplicationPolicy.class).setup().get();
        WebView web = policy.findViewById(R.id.webview);
        assertEquals(AppConstants.privacyPolicyUrl, shadowOf(web).getLastLoadedUrl());
        // The latest dialog is the progress dialog shown while the page loads.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The shadow WebView loads nothing, so the client callbacks are called by hand to simulate
        // the page finishing and then failing.
        client.onPageFinished(web, AppConstants.privacyPolicyUrl);
        assertFalse(progress.isShowing());

        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", AppConstants.privacyPolicyUrl);
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        // The error gets its own AlertDialog, separate from the progress dialog. The WebView's
        // description string becomes the alert's message.
        assertTrue(error != progress && error.isShowing());
        assertEquals("Error", shadowOf(error).getTitle().toString());
        assertEquals("net::ERR_NAME_NOT_RESOLVED", shadowOf(error).getMessage().toString());
    }

    @Test
    public void startingScreenOpensStartAdAfterSevenSeconds() {
        // Storage access is granted first, so the splash takes its timed path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        StartingScreen screen = Robolectric.buildActivity(StartingScreen.class).setup().get();
        // After 6 s idle nothing has started; one more second makes 7 s in total, and StartAd
        // starts.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(VideoStore.next(screen));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(StartAd.class.getName(), VideoStore.next(screen));
    }

    @Test
    public void leavingTheSplashHoldsItsTimerUntilTheUserComesBack() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        ActivityController<StartingScreen> splash = Robolectric.buildActivity(StartingScreen.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The splash is stopped at 3 s. Another 10 s idle (13 s in all, past the 7 s delay) starts
        // nothing while it is stopped.
        splash.pause().stop();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(VideoStore.next(splash.get()));
        splash.restart().start().resume();
        // After resume, a full 7 s of idling is allowed before StartAd is expected.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(StartAd.class.getName(), VideoStore.next(splash.get()));
    }

    @Test
    public void startAdButtonsLeadOn() {
        StartAd startAd = Robolectric.buildActivity(StartAd.class).setup().get();
        startAd.findViewById(R.id.getMoreButton).performClick();
        Intent more = shadowOf(startAd).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // The more-apps button opens the developer URL with ACTION_VIEW.
        assertEquals(Uri.parse(AppConstants.developerUrl), more.getData());
        startAd.findViewById(R.id.getRateButton).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=playerx.videoultasmooth.comfortapps",
                shadowOf(startAd).getNextStartedActivity().getDataString());
        startAd.findViewById(R.id.txt_start_privacy).performClick();
        assertEquals(ApplicationPolicy.class.getName(), VideoStore.next(startAd));
        // Back starts EndAd but leaves StartAd alive, so EndAd's No button has a screen to return
        // to.
        startAd.onBackPressed();
        assertEquals(EndAd.class.getName(), VideoStore.next(startAd));
        assertFalse(startAd.isFinishing());
        // Get started opens MainPage and finishes StartAd, so back from MainPage does not return
        // here.
        startAd.findViewById(R.id.getStrtedButton).performClick();
        assertEquals(MainPage.class.getName(), VideoStore.next(startAd));
        assertTrue(startAd.isFinishing());
    }

    @Test
    public void startAdResetsTheCachedGridOnANewDay() {
        RuntimeEnvironment.getApplication().getSharedPreferences("pref", 0).edit()
                .putString("curr_date", "2000-01-01").putString("jsonObject", "{}").commit();
        Robolectric.buildActivity(StartAd.class).setup();
        android.content.SharedPreferences pref = RuntimeEnvironment.getApplication().getSharedPreferences("pref", 0);
        // The stored date differs from today, so StartAd stores today in yyyy-MM-dd form and
        // resets the cached grid JSON to "0".
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), pref.getString("curr_date", null));
        assertEquals("0", pref.getString("jsonObject", null));
    }

    @Test
    public void installIsCountedOnlyOnce() {
        Robolectric.buildActivity(StartAd.class).setup();
        // The first launch queues two tasks. A second launch adds one more, for 3 in all, because
        // the install has already been counted.
        assertEquals(2, tasks.size()); // the grid and the install count
        Robolectric.buildActivity(StartAd.class).setup();
        assertEquals(3, tasks.size()); // the grid alone
    }

    @Test
    public void permissionResultToast() {
        StartAd startAd = Robolectric.buildActivity(StartAd.class).setup().get();
        // In grant results, 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED. A single 0 gives
        // Granted, and a -1 in the second slot gives Denied.
        startAd.onRequestPermissionsResult(1, new String[]{"w"}, new int[]{0});
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
        startAd.onRequestPermissionsResult(1, new String[]{"r", "w"}, new int[]{0, -1});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void endAdYesQuitsAndNoGoesBackToStartAd() {
        EndAd yes = Robolectric.buildActivity(EndAd.class).setup().get();
        // Yes finishes EndAd and starts nothing.
        yes.findViewById(R.id.btn_yes).performClick();
        assertTrue(yes.isFinishing());
        assertNull(VideoStore.next(yes));

        EndAd no = Robolectric.buildActivity(EndAd.class).setup().get();
        // Back from EndAd starts StartAd but keeps EndAd open. The No button starts StartAd and
        // also finishes EndAd.
        no.onBackPressed();
        assertEquals(StartAd.class.getName(), VideoStore.next(no));
        assertFalse(no.isFinishing());
        no.findViewById(R.id.btn_no).performClick();
        assertEquals(StartAd.class.getName(), VideoStore.next(no));
        assertTrue(no.isFinishing());
    }
}
