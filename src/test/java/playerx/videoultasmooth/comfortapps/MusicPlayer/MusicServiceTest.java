/*
 * Checks the music service's playback controller against the fake MediaStore and ShadowMediaPlayer
 * timings set up by the MusicLibrary rule: 100 ms of preparing, then 3, 4 or 5 s of song. Before
 * each test, bind() builds and starts a new service, takes the service from its binder, and adds a
 * listener that records every event key in heard. Tests drive the queue through player.queue and
 * core, and advance the main looper with idle() so that preparation, completion and seeks happen.
 * They then assert the queue titles, the position, the song id and the exact order of events
 * heard.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.MusicLibrary.idle;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.MusicLibrary.path;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.MusicLibrary.titles;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.service.PlayerEvent.*;

import android.content.Intent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.IntEventListener;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.PlayerController;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.musicPlayer;
import playerx.videoultasmooth.comfortapps.MusicPlayer.service.binding.PlayerBinder;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
    @Rule
    public final MusicLibrary library = new MusicLibrary();

    /**
     * Event keys in the order they arrive. Tests clear the list before the part whose events they
     * check.
     */
    List<Integer> heard = new ArrayList<>();
    ServiceController<musicPlayer> service;
    musicPlayer player;
    PlayerController core;

    /** As Ui binds it: started, then the service from the binder, with a listener of every key. */
    @Before
    public void bind() {
        // The service is created and then started with flags 0 and start id 1, before it is bound.
        service = Robolectric.buildService(musicPlayer.class).create().startCommand(0, 1);
        player = ((PlayerBinder) service.get().onBind(new Intent())).getService();
        core = player.controller;
        // The listener is built with a null argument and only records each key it receives.
        core.events.addListener(new IntEventListener(null) {
            @Override
            public void onEvent(int key) {
                heard.add(key);
            }
        });
    }

    @Test
    public void playsQueueFromPositionThenPausesAndResumes() {
        // Start index 1 of ids {1, 2, 3} makes song id 2 (Beta) current. The queue row keeps the
        // id as a string in column 1 and the artist in column 3. Nothing plays yet because the
        // shadow player needs 100 ms of looper time to prepare.
        player.queue.play(1, new int[]{1, 2, 3}, "ALBUM : A");
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), titles(core));
        assertEquals("2", core.queue.get(1)[1]);
        assertEquals("Bob", core.queue.get(1)[3]);
        assertEquals(1, core.queuePosition);
        assertEquals(2, core.currentSongId);
        assertEquals(2, core.getTrackId(0));
        assertEquals(-1, core.getTrackId(2));
        assertEquals("ALBUM : A", core.options.title);
        assertFalse(core.isPlaying());

        // After the 100 ms prepare delay, playback starts on song 2's cache file.
        idle(100);
        assertTrue(core.prepared && core.isPlaying());
        assertEquals(DataSource.toDataSource(path(2)), shadowOf(core.mediaPlayer).getDataSource());
        core.togglePlayback();
        assertFalse(core.isPlaying());
        core.togglePlayback();
        assertTrue(core.isPlaying());
        // After the queue and track events, each playback-state event matches one change: start
        // after prepare, pause, resume.
        assertEquals(Arrays.asList(QUEUE_CHANGED, TRACK_CHANGED, PLAYBACK_STATE, PLAYBACK_STATE, PLAYBACK_STATE), heard);
    }

    @Test
    public void goesOnAtTheEndOfASongAndStopsAfterTheLastUnlessRepeat() {
        player.queue.play(0, new int[]{1, 2, 3}, "X");
        // 100 ms of preparing, plus Alpha's 3000 ms, plus 300 ms of slack lets completion fire and
        // Beta begin playing.
        idle(100 + 3000 + 300);
        assertEquals(1, core.queuePosition);
        assertTrue(core.isPlaying());
        // From position 1 the first next() reaches 2. The second one, at the last song with repeat
        // off, stays at 2.
        core.next();
        core.next();
        assertEquals(2, core.queuePosition);
        // Gamma's 5000 ms run out at the last position, so the queue holds there and playback
        // stops.
        idle(100 + 5000 + 200);
        assertEquals(2, core.queuePosition);
        assertFalse(core.isPlaying());
        core.previous();
        assertEquals(1, core.queuePosition);

        // With repeat on, next() from the last song wraps to 0, and previous() from 0 wraps back
        // to 2.
        core.options.repeat = true;
        core.playAt(2);
        core.next();
        assertEquals(0, core.queuePosition);
        core.previous();
        assertEquals(2, core.queuePosition);
    }

    @Test
    public void aSeekToTheEndHoldsTheSongAndTellsTheProgress() {
        player.queue.play(0, new int[]{1, 2}, "X");
        idle(100);
        heard.clear();
        // Seeking to 10 ms before Alpha's 3000 ms end, then idling 100 ms, reaches the end while a
        // seek is under way. The position must still be 0, with no move to Beta.
        core.onSeekStart();
        core.mediaPlayer.seekTo(2990);
        idle(100);
        assertEquals(0, core.queuePosition);
        core.onSeekEnd();
        core.mediaPlayer.seekTo(1000);
        core.togglePlayback();
        idle(0);
        assertTrue(core.isPlaying());
        // Clearing heard earlier leaves only the seek's events: one playback-state event between
        // two progress events.
        assertEquals(Arrays.asList(PROGRESS_CHANGED, PLAYBACK_STATE, PROGRESS_CHANGED), heard);
    }

    @Test
    public void shufflePicksAnotherSongEachWay() {
        // Shuffle is switched on before play(). Over ten alternating steps among three songs, each
        // step must land on another position, and currentSongId must match the id column of the
        // row now current.
        core.options.shuffle = true;
        player.queue.play(0, new int[]{1, 2, 3}, "X");
        for (int i = 0; i < 10; i++) {
            int before = core.queuePosition;
            if (i % 2 == 0) core.next(); else core.previous();
            assertNotEquals(before, core.queuePosition);
            assertEquals(core.currentSongId, Integer.parseInt(core.queue.get(core.queuePosition)[1]));
        }
    }

    @Test
    public void addNextAndAppendKeepTheSongPlaying() {
        player.queue.play(0, new int[]{1, 2}, "X");
        idle(100);
        heard.clear();
        // addNext puts song 3 right after the current position 0, and append adds song 1 again at
        // the end, so duplicates are kept. Neither call changes the track, which is why exactly
        // two QUEUE_CHANGED events are heard.
        player.queue.addNext(new int[]{3});
        player.queue.append(new int[]{1});
        assertEquals(Arrays.asList("Alpha", "Gamma", "Beta", "Alpha"), titles(core));
        assertEquals(0, core.queuePosition);
        assertTrue(core.isPlaying());
        assertEquals(Arrays.asList(QUEUE_CHANGED, QUEUE_CHANGED), heard);
        core.next();
        assertEquals(3, core.currentSongId);
    }

    @Test
    public void playsAPlaylistUnderItsNameUntilAnotherQueue() {
        // Playlist 7 lists song 3 then song 1 by play_order, so index 1 is Alpha, id 1. The title
        // comes from the playlist row "Road".
        player.queue.playPlaylistFrom("7", 1);
        assertEquals(Arrays.asList("Gamma", "Alpha"), titles(core));
        assertEquals(1, core.currentSongId);
        assertEquals("Road", core.options.title);
        assertEquals(7, player.queue.playlist.id);
        // Without an index the playlist starts at its first member, Gamma, id 3. A plain play()
        // afterwards resets the playlist id to -1.
        player.queue.playPlaylist("7");
        assertEquals(3, core.currentSongId);
        player.queue.play(0, new int[]{2}, "X");
        assertEquals(-1, player.queue.playlist.id);
    }

    @Test
    public void optionsSurviveARestart() {
        player.queue.play(2, new int[]{1, 2, 3}, "GENRES : Pop");
        core.options.shuffle = true;
        core.options.repeat = true;
        // The saved options here are shuffle, repeat and the queue title "GENRES : Pop".
        // Destroying the service must emit TOGGLES_CHANGED and then closeEvent as its last two
        // events.
        core.saveOptions();
        service.destroy();
        assertEquals(TOGGLES_CHANGED, (int) heard.get(heard.size() - 2));
        assertEquals(closeEvent, (int) heard.get(heard.size() - 1));

        // bind() builds a new service and controller, so the three options must come back from
        // what saveOptions() stored.
        bind();
        assertTrue(core.options.shuffle && core.options.repeat);
        assertEquals("GENRES : Pop", core.options.title);
    }
}
