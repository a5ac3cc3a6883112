package playerx.videoultasmooth.comfortapps.MusicPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.IntEventListener;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.PlayerController;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.musicPlayer;
import playerx.videoultasmooth.comfortapps.MusicPlayer.service.binding.PlayerBinder;

import static playerx.videoultasmooth.comfortapps.MusicPlayer.service.PlayerEvent.*;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** MediaStore of songs 1-3 (3, 4 and 5 s long) and playlist 7 "Road" holding 3 then 1. */
    public static class Media extends ContentProvider {
        static final Object[][] SONGS = {{1, "Alpha", "Ann", 3000}, {2, "Beta", "Bob", 4000}, {3, "Gamma", "Cy", 5000}};
        static File dir;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            List<String> path = uri.getPathSegments();
            if (path.contains("members")) {
                add(cursor, SONGS[2]);
                add(cursor, SONGS[0]);
            } else if (path.contains("playlists")) {
                cursor.addRow(projection[0].equals("name") ? new Object[]{"Road"} : new Object[]{"Road", 7});
            } else {
                for (Object[] song : SONGS)
                    if (args == null || Arrays.asList(args).contains(song[0].toString()))
                        add(cursor, song);
            }
            return cursor;
        }

        void add(MatrixCursor cursor, Object[] song) {
            MatrixCursor.RowBuilder row = cursor.newRow();
            for (String column : cursor.getColumnNames()) {
                int i = Arrays.asList("_id", "title", "artist", "duration", "audio_id").indexOf(column);
                row.add(column.equals("_data") ? path((int) song[0]) : song[i == 4 ? 0 : i]);
            }
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    static String path(int id) {
        return new File(Media.dir, id + ".mp3").getPath();
    }

    List<Integer> heard = new ArrayList<>();
    ServiceController<musicPlayer> service;
    musicPlayer player;
    PlayerController core;

    @Before
    public void setUp() throws IOException {
        Media.dir = folder.getRoot();
        for (Object[] song : Media.SONGS) {
            try (FileOutputStream out = new FileOutputStream(path((int) song[0]))) {
                out.write(new byte[]{'I', 'D', '3', 0});
            }
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path((int) song[0])),
                    new ShadowMediaPlayer.MediaInfo((int) song[3], 100));
        }
        Robolectric.buildContentProvider(Media.class).create("media");
        bind();
    }

    /** As Ui binds it: started, then the service from the binder, with a listener of every key. */
    void bind() {
        service = Robolectric.buildService(musicPlayer.class).create().startCommand(0, 1);
        player = ((PlayerBinder) service.get().onBind(new Intent())).getService();
        core = player.controller;
        core.events.addListener(new IntEventListener(null) {
            @Override
            public void onEvent(int key) {
                heard.add(key);
            }
        });
    }

    static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (String[] row : core.queue)
            titles.add(row[0]);
        return titles;
    }

    @Test
    public void playsQueueFromPositionThenPausesAndResumes() {
        player.queue.play(1, new int[]{1, 2, 3}, "ALBUM : A");
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), titles());
        assertEquals("2", core.queue.get(1)[1]);
        assertEquals("Bob", core.queue.get(1)[3]);
        assertEquals(1, core.queuePosition);
        assertEquals(2, core.currentSongId);
        assertEquals(2, core.getTrackId(0));
        assertEquals(-1, core.getTrackId(2));
        assertEquals("ALBUM : A", core.options.title);
        assertFalse(core.isPlaying());

        idle(100);
        assertTrue(core.prepared && core.isPlaying());
        assertEquals(DataSource.toDataSource(path(2)), shadowOf(core.mediaPlayer).getDataSource());
        core.togglePlayback();
        assertFalse(core.isPlaying());
        core.togglePlayback();
        assertTrue(core.isPlaying());
        assertEquals(Arrays.asList(QUEUE_CHANGED, TRACK_CHANGED, PLAYBACK_STATE, PLAYBACK_STATE, PLAYBACK_STATE), heard);
    }

    @Test
    public void goesOnAtTheEndOfASongAndStopsAfterTheLastUnlessRepeat() {
        player.queue.play(0, new int[]{1, 2, 3}, "X");
        idle(100 + 3000 + 300);
        assertEquals(1, core.queuePosition);
        assertTrue(core.isPlaying());
        core.next();
        core.next();
        assertEquals(2, core.queuePosition);
        idle(100 + 5000 + 200);
        assertEquals(2, core.queuePosition);
        assertFalse(core.isPlaying());
        core.previous();
        assertEquals(1, core.queuePosition);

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
        core.onSeekStart();
        core.mediaPlayer.seekTo(2990);
        idle(100);
        assertEquals(0, core.queuePosition);
        core.onSeekEnd();
        core.mediaPlayer.seekTo(1000);
        core.togglePlayback();
        idle(0);
        assertTrue(core.isPlaying());
        assertEquals(Arrays.asList(PROGRESS_CHANGED, PLAYBACK_STATE, PROGRESS_CHANGED), heard);
    }

    @Test
    public void shufflePicksAnotherSongEachWay() {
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
        player.queue.addNext(new int[]{3});
        player.queue.append(new int[]{1});
        assertEquals(Arrays.asList("Alpha", "Gamma", "Beta", "Alpha"), titles());
        assertEquals(0, core.queuePosition);
        assertTrue(core.isPlaying());
        assertEquals(Arrays.asList(QUEUE_CHANGED, QUEUE_CHANGED), heard);
        core.next();
        assertEquals(3, core.currentSongId);
    }

    @Test
    public void playsAPlaylistUnderItsNameUntilAnotherQueue() {
        player.queue.playPlaylistFrom("7", 1);
        assertEquals(Arrays.asList("Gamma", "Alpha"), titles());
        assertEquals(1, core.currentSongId);
        assertEquals("Road", core.options.title);
        assertEquals(7, player.queue.playlist.id);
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
        core.saveOptions();
        service.destroy();
        assertEquals(TOGGLES_CHANGED, (int) heard.get(heard.size() - 2));
        assertEquals(closeEvent, (int) heard.get(heard.size() - 1));

        bind();
        assertTrue(core.options.shuffle && core.options.repeat);
        assertEquals("GENRES : Pop", core.options.title);
    }
}
