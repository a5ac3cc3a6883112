package playerx.videoultasmooth.comfortapps.MusicPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import playerx.videoultasmooth.comfortapps.R;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.MenuIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.controls.SearchIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.CardIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.PlayerController;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.musicPlayer;
import playerx.videoultasmooth.comfortapps.Views.DialogHost;
import playerx.videoultasmooth.comfortapps.Views.albums.AlbumAdapter;
import playerx.videoultasmooth.comfortapps.Views.albums.AlbumMenuPanel;
import playerx.videoultasmooth.comfortapps.Views.albums.AlbumSongsPanel;
import playerx.videoultasmooth.comfortapps.Views.artistoptions.AlbumOptionsPanel;
import playerx.videoultasmooth.comfortapps.Views.artistoptions.ArtistAdapter;
import playerx.videoultasmooth.comfortapps.Views.artistoptions.ArtistOptionsPanel;
import playerx.videoultasmooth.comfortapps.Views.library.dialogs.playlists.SongListAdapter;
import playerx.videoultasmooth.comfortapps.Views.playback.controls.ActionButton;
import playerx.videoultasmooth.comfortapps.Views.playlists.LibraryView;
import playerx.videoultasmooth.comfortapps.Views.playlists.SongListView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.SearchField;
import playerx.videoultasmooth.comfortapps.Views.ripple.TextLabel;

/** The artists and albums screens of the player, their panels and menus (issue 7). */
@RunWith(RobolectricTestRunner.class)
public class ArtistAlbumPanelsTest {

    /**
     * The service test's songs 1-3 and playlist 7 "Road", by artist and album: Ann (10) sings 1
     * and 3, Bob (11) 2, Cy (12) nothing; album Red (20) holds 1 and 2, Blue (21) 3.
     */
    public static class Library extends MusicServiceTest.Media {
        static final int[][] OWNERS = {{10, 20}, {11, 20}, {10, 21}};
        static final List<String> COLUMNS = List.of("_id", "title", "artist", "duration", "audio_id", "_data", "count(*)", "name");
        static List<ContentValues> added = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            List<String> path = uri.getPathSegments();
            MatrixCursor cursor = new MatrixCursor(projection);
            int owner = selection == null ? -1 : selection.contains("artist_id") ? 0 : selection.contains("album_id") ? 1 : -1;
            if (path.contains("artists")) {
                for (Object[] row : new Object[][]{{"Ann", 10, 2}, {"Bob", 11, 1}, {"Cy", 12, 0}}) cursor.addRow(row);
            } else if (path.contains("albums")) {
                for (Object[] row : new Object[][]{{"Blue", 21, 1, null}, {"Red", 20, 2, null}}) cursor.addRow(row);
            } else if (path.contains("genres") || !COLUMNS.containsAll(Arrays.asList(projection))) {
                return cursor;
            } else if (path.contains("members") && projection[0].equals("count(*)")) {
                cursor.addRow(new Object[]{2});
            } else if (path.contains("playlists") && !path.contains("members") && projection.length == 2) {
                cursor.addRow(new Object[]{"Road", 7});
            } else if (owner != -1) {
                for (int i = 0; i < SONGS.length; i++)
                    if (String.valueOf(OWNERS[i][owner]).equals(args[1])) add(cursor, SONGS[i]);
            } else {
                return super.query(uri, projection, selection, args, sort);
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            values.put("uri", uri.toString());
            added.add(values);
            return null;
        }
    }

    PlayerController core;

    @Before
    public void setUp() {
        Library.added.clear();
        Library.dir = null;
        Robolectric.buildContentProvider(Library.class).create("media");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.tick),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        musicPlayer service = Robolectric.buildService(musicPlayer.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, musicPlayer.class), service.onBind(null));
        Robolectric.buildActivity(Ui.class).setup();
        MusicServiceTest.idle(100);
        core = Ui.activity.musicService.controller;
    }

    static <T extends View> T find(View view, Class<T> type, Predicate<T> test) {
        if (type.isInstance(view) && test.test(type.cast(view)) && view.isShown()) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, test);
            if (found != null) return found;
        }
        return null;
    }

    static <T extends View> T find(Class<T> type) {
        return find(DialogHost.PanelManager, type, v -> true);
    }

    static RippleClipView icon(View in, Class<?> item) {
        return find(in, RippleClipView.class, v -> item.isInstance(v.item));
    }

    static void click(View view) {
        view.performClick();
        MusicServiceTest.idle(300);
    }

    static void back() {
        Ui.activity.onBackPressed();
        MusicServiceTest.idle(300);
    }

    static String label(View in, String start) {
        TextLabel label = find(in, TextLabel.class, v -> v.label.text.startsWith(start));
        return label == null ? null : label.label.text;
    }

    List<String> queue() {
        List<String> titles = new ArrayList<>();
        for (String[] row : core.queue) titles.add(row[0]);
        return titles;
    }

    @Test
    public void artistsAreListedSearchedAndSelected() {
        DialogHost.PanelManager.PlayerControls.selectTab(3);
        MusicServiceTest.idle(100);
        LibraryView screen = find(LibraryView.class);
        ListView list = find(screen, ListView.class, v -> true);
        ArtistAdapter artists = (ArtistAdapter) list.getAdapter();
        assertEquals(3, list.getChildCount());
        assertEquals("Bob", artists.items.get(1)[0]);

        click(icon(screen, SearchIcon.class));
        find(screen, SearchField.class, v -> true).setText("y");
        MusicServiceTest.idle(100);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Cy", artists.items.get(0)[0]);
        // The letter strip jumps to the row in the narrowed list.
        assertEquals(0, (int) artists.letterIndex.get("C"));
        back();
        assertEquals(3, list.getAdapter().getCount());

        list.getChildAt(0).performLongClick();
        assertEquals("( 1 ) SONG SELECTED", label(screen, "("));
        click(list.getChildAt(2));
        assertEquals("( 2 )  SONGS SELECTED", label(screen, "("));
        assertEquals(2, artists.getCheckedCount());
        back();
        assertEquals(0, artists.getCheckedCount());
        assertNull(label(screen, "("));
    }

    @Test
    public void anArtistsSongsPlayAndItsMenuAddsThemNext() {
        DialogHost.PanelManager.PlayerControls.selectTab(3);
        MusicServiceTest.idle(100);
        ListView artists = find(find(LibraryView.class), ListView.class, v -> true);
        click(artists.getChildAt(0));
        ArtistOptionsPanel panel = find(ArtistOptionsPanel.class);
        ListView songs = find(panel, ListView.class, v -> true);
        assertEquals(2, songs.getChildCount());
        assertEquals(View.GONE, DialogHost.PanelManager.PlayerControls.getVisibility());

        click(songs.getChildAt(1));
        assertEquals(List.of("Alpha", "Gamma"), queue());
        assertEquals(1, core.queuePosition);
        assertEquals("ARTISTS : Ann", core.options.title);

        click(icon(panel, MenuIcon.class));
        AlbumOptionsPanel menu = find(AlbumOptionsPanel.class);
        click(find(menu, ActionButton.class, v -> v.action.name.equals("ADD NEXT")));
        assertEquals(List.of("Alpha", "Gamma", "Alpha", "Gamma"), queue());
        assertEquals(1, core.queuePosition);
        assertNull(find(AlbumOptionsPanel.class));
        back();
        assertNull(find(ArtistOptionsPanel.class));
        assertEquals(View.VISIBLE, DialogHost.PanelManager.PlayerControls.getVisibility());

        // The row's menu card opens the artist menu directly.
        click(icon(artists.getChildAt(1), CardIcon.class));
        click(find(find(AlbumOptionsPanel.class), ActionButton.class, v -> v.action.name.equals("PLAY")));
        assertEquals(List.of("Beta"), queue());
        assertNull(find(AlbumOptionsPanel.class));
    }

    @Test
    public void showFileFromTheArtistsSongsLeavesThemTillBackAndShareSendsTheirFiles() {
        DialogHost.PanelManager.PlayerControls.selectTab(3);
        MusicServiceTest.idle(100);
        click(find(find(LibraryView.class), ListView.class, v -> true).getChildAt(0));
        click(icon(find(ArtistOptionsPanel.class), MenuIcon.class));
        click(find(find(AlbumOptionsPanel.class), ActionButton.class, v -> v.action.name.equals("SHOW FILE")));
        assertNull(find(AlbumOptionsPanel.class));
        assertNull(find(ArtistOptionsPanel.class));
        assertEquals("1.mp3", label(DialogHost.PanelManager, "1.mp3"));
        back();
        assertNull(label(DialogHost.PanelManager, "1.mp3"));
        ArtistOptionsPanel panel = find(ArtistOptionsPanel.class);

        click(icon(panel, MenuIcon.class));
        click(find(find(AlbumOptionsPanel.class), ActionButton.class, v -> v.action.name.equals("SHARE")));
        assertNull(find(AlbumOptionsPanel.class));
        Intent share = shadowOf(Ui.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void albumsOpenTheirSongsAndTheMenuAddsThemToAPlaylist() {
        DialogHost.PanelManager.PlayerControls.selectTab(2);
        MusicServiceTest.idle(100);
        SongListView screen = find(SongListView.class);
        ListView albums = find(screen, ListView.class, v -> true);
        assertEquals(2, albums.getAdapter().getCount());
        assertEquals("Red", ((AlbumAdapter) albums.getAdapter()).rows.get(1)[0]);

        click(albums.getChildAt(1));
        AlbumSongsPanel panel = find(AlbumSongsPanel.class);
        ListView songs = find(panel, ListView.class, v -> true);
        assertEquals(2, songs.getChildCount());
        click(songs.getChildAt(0));
        assertEquals(List.of("Alpha", "Beta"), queue());
        assertEquals("ALBUM : Red", core.options.title);
        back();
        assertNull(find(AlbumSongsPanel.class));

        click(icon(albums.getChildAt(1), CardIcon.class));
        AlbumMenuPanel menu = find(AlbumMenuPanel.class);
        ListView playlists = find(menu, ListView.class, v -> v.getAdapter() instanceof SongListAdapter);
        assertEquals(2, playlists.getChildCount());
        click(playlists.getChildAt(1));
        assertNull(find(AlbumMenuPanel.class));
        assertEquals(2, Library.added.size());
        assertEquals(MediaStore.Audio.Playlists.Members.getContentUri("external", 7).toString(), Library.added.get(0).getAsString("uri"));
        assertEquals(1, (int) Library.added.get(0).getAsInteger("audio_id"));
        assertEquals(3, (int) Library.added.get(1).getAsInteger("play_order"));
        assertEquals(List.of("Alpha", "Beta"), queue());

        // "NOW PLAYING" is the queue, which is no playlist: the songs go to its end.
        click(icon(albums.getChildAt(1), CardIcon.class));
        click(find(find(AlbumMenuPanel.class), ListView.class, v -> true).getChildAt(0));
        assertEquals(List.of("Alpha", "Beta", "Alpha", "Beta"), queue());
    }
}
