package playerx.videoultasmooth.comfortapps.MusicPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.musicPlayer;
import playerx.videoultasmooth.comfortapps.Views.DialogHost;

@RunWith(RobolectricTestRunner.class)
public class MainViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The service test's songs, plus the artists, albums and genres the library screens list. */
    public static class Library extends MusicServiceTest.Media {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            List<String> path = uri.getPathSegments();
            MatrixCursor cursor = new MatrixCursor(projection);
            if (path.contains("artists") || path.contains("albums") || (path.contains("genres") && !path.contains("members"))) {
                for (Object[] song : SONGS)
                    cursor.addRow(Arrays.copyOf(new Object[]{song[2], song[0], 1, null}, projection.length));
                return cursor;
            }
            if (selection != null && selection.startsWith("_id = "))
                args = new String[]{selection.substring(6)};
            return super.query(uri, projection, selection, args, sort);
        }

        @Override
        void add(MatrixCursor cursor, Object[] song) {
            MatrixCursor.RowBuilder row = cursor.newRow();
            for (String column : cursor.getColumnNames()) {
                int i = Arrays.asList("_id", "title", "artist", "duration", "audio_id").indexOf(column);
                row.add(column.equals("_data") ? MusicServiceTest.path((int) song[0]) : i == -1 ? null : song[i == 4 ? 0 : i]);
            }
        }
    }

    Ui ui;
    DialogHost host;

    @Before
    public void setUp() throws IOException {
        MusicServiceTest.Media.dir = folder.getRoot();
        for (Object[] song : MusicServiceTest.Media.SONGS) {
            String file = MusicServiceTest.path((int) song[0]);
            new FileOutputStream(file).close();
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo((int) song[3], 100));
        }
        Robolectric.buildContentProvider(Library.class).create("media");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        musicPlayer service = Robolectric.buildService(musicPlayer.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, musicPlayer.class), service.onBind(new Intent()));
        ui = Robolectric.buildActivity(Ui.class).setup().get();
        idle(100);
        host = DialogHost.PanelManager;
    }

    static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void opensOnItsTabs() {
        assertNotNull(host);
        assertNotNull(ui.musicService);
        assertEquals(1, host.getChildCount());
    }
}
