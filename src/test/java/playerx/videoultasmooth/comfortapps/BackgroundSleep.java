package playerx.videoultasmooth.comfortapps;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Robolectric's SystemClock.sleep moves the test's one clock, from whatever thread it is called.
 * The app's config request (ApplicationFile.loadRemoteConfig, in every test) retries five times on
 * a thread of its own, with a 1.5 s SystemClock.sleep before each: that would move a test's clock by
 * 7.5 s at a moment no test chooses, firing its timers early. Off the main thread the sleep returns
 * at once and leaves the clock alone (robolectric.properties names this shadow for every test).
 */
@Implements(SystemClock.class)
public class BackgroundSleep extends ShadowPausedSystemClock {
    @Implementation
    protected static void sleep(long millis) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ShadowPausedSystemClock.sleep(millis);
        }
    }
}
