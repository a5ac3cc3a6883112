package playerx.videoultasmooth.comfortapps.MusicPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.ArtistAlbumPanelsTest.back;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.ArtistAlbumPanelsTest.click;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.ArtistAlbumPanelsTest.find;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.ArtistAlbumPanelsTest.icon;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.ArtistAlbumPanelsTest.label;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.MusicServiceTest.idle;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.controls.SearchIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.VerticalDotsIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons3.PlayIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.PlayerController;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.musicPlayer;
import playerx.videoultasmooth.comfortapps.Views.DialogHost;
import playerx.videoultasmooth.comfortapps.Views.dialogs.InputDialog;
import playerx.videoultasmooth.comfortapps.Views.dialogs.MenuDialog;
import playerx.videoultasmooth.comfortapps.Views.playback.controls.ActionButton;
import playerx.videoultasmooth.comfortapps.Views.playlist.PlaylistPopup;
import playerx.videoultasmooth.comfortapps.Views.playlists.PlaylistView;
import playerx.videoultasmooth.comfortapps.Views.playlists.SongListView2;
import playerx.videoultasmooth.comfortapps.Views.playlists.genres.songs.FileBrowserView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;
import playerx.videoultasmooth.comfortapps.Views.ripple.SearchField;
import playerx.videoultasmooth.comfortapps.Views.ripple.TextLabel;
import playerx.videoultasmooth.comfortapps.Views.screens.playlists.entries.PlaylistAdapter;
import playerx.videoultasmooth.comfortapps.Views.screens.playlists.songs.SectionedSongAdapter;

/** The genres and playlists screens of the player, their panels and menus (issue 7). */
@RunWith(RobolectricTestRunner.class)
public class GenrePlaylistPanelsTest {

    /**
     * ArtistAlbumPanelsTest's library with eight genres, Pop holding songs 1 and 2, and playlists
     * that take new rows and members; 7 "Road" holds 3 and 1.
     */
    public static class Library extends ArtistAlbumPanelsTest.Library {
        static final Object[][] GENRES = {{"Jazz", 10}, {"Pop", 11}, {"Punk", 12}, {"Rock", 13},
                {"Salsa", 14}, {"Soul", 15}, {"Swing", 16}, {"Techno", 17}};
        static List<Object[]> playlists;
        static Map<String, List<Integer>> members;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            List<String> path = uri.getPathSegments();
            if (!path.contains("genres") && !path.contains("playlists"))
                return super.query(uri, projection, selection, args, sort);
            MatrixCursor cursor = new MatrixCursor(projection);
            if (path.contains("members")) {
                List<Integer> ids = members.get(path.get(2) + path.get(3));
                if (projection[0].equals("count(*)"))
                    cursor.addRow(new Object[]{ids.size()});
                else for (int id : ids)
                    add(cursor, SONGS[id - 1]);
            } else if (path.contains("genres")) {
                for (Object[] genre : GENRES)
                    cursor.addRow(genre);
            } else {
                for (Object[] list : playlists)
                    if (selection == null || (args == null ? selection.endsWith(" " + list[1]) : args[0].equals(list[0])))
                        cursor.addRow(projection.length == 2 ? list : new Object[]{list[projection[0].equals("name") ? 0 : 1]});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            List<String> path = uri.getPathSegments();
            if (path.contains("members")) {
                members.get(path.get(2) + path.get(3)).add(values.getAsInteger("audio_id"));
            } else {
                playlists.add(new Object[]{values.getAsString("name"), 8});
                members.put("playlists8", new ArrayList<Integer>());
            }
            return uri;
        }
    }

    ActivityController<Ui> ui;
    PlayerController core;

    @Before
    public void setUp() {
        Library.playlists = new ArrayList<>(List.<Object[]>of(new Object[]{"Road", 7}));
        Library.members = new HashMap<>(Map.<String, List<Integer>>of(
                "playlists7", new ArrayList<>(List.of(3, 1)), "genres11", List.of(1, 2)));
        Robolectric.buildContentProvider(Library.class).create("media");
        // Every sound plays (the tick of a tap too) for 3 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        musicPlayer service = Robolectric.buildService(musicPlayer.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, musicPlayer.class), service.onBind(null));
        ui = Robolectric.buildActivity(Ui.class).setup();
        idle(100);
        core = Ui.activity.musicService.controller;
    }

    /** Stops the progress timer of a song left playing, which would tick into the next test. */
    @After
    public void tearDown() {
        ui.destroy();
    }

    static <T extends View> T tab(int tab, Class<T> type) {
        DialogHost.PanelManager.PlayerControls.selectTab(tab);
        idle(100);
        return find(type);
    }

    static ListView list(View in) {
        return find(in, ListView.class, v -> true);
    }

    List<String> queue() {
        List<String> titles = new ArrayList<>();
        for (String[] row : core.queue)
            titles.add(row[0]);
        return titles;
    }

    static void touch(View view, int action, float y) {
        view.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 5, y, 0));
    }

    @Test
    public void genreLettersJumpAndSearchFilters() {
        SongListView2 screen = tab(4, SongListView2.class);
        ListView list = list(screen);
        SectionedSongAdapter genres = (SectionedSongAdapter) list.getAdapter();
        assertEquals(Map.of("J", 0, "P", 1, "R", 3, "S", 4, "T", 7), genres.sectionPositions);
        assertEquals(0, list.getFirstVisiblePosition());

        // The letter column J P R S T: a tap on its last slice scrolls to Techno.
        RippleLayout letters = (RippleLayout) find(screen, TextLabel.class, v -> v.label.text.equals("T")).getParent();
        touch(letters, MotionEvent.ACTION_DOWN, letters.height * 9 / 10f);
        touch(letters, MotionEvent.ACTION_UP, letters.height * 9 / 10f);
        idle(100);
        assertEquals(7, list.getLastVisiblePosition());

        click(icon(screen, SearchIcon.class));
        find(screen, SearchField.class, v -> true).setText("unk");
        assertEquals(1, genres.getCount());
        assertEquals(Map.of("P", 0), genres.sectionPositions);
        back();
        assertNull(find(screen, SearchField.class, v -> true));
        assertEquals(8, genres.getCount());
    }

    @Test
    public void genresAreSelectedByLongPressThenTaps() {
        SongListView2 screen = tab(4, SongListView2.class);
        ListView list = list(screen);
        SectionedSongAdapter genres = (SectionedSongAdapter) list.getAdapter();
        list.getChildAt(0).performLongClick();
        assertEquals("( 1 ) SONG SELECTED", label(screen, "( "));
        click(list.getChildAt(3));
        assertEquals("( 2 )  SONGS SELECTED", label(screen, "( "));
        assertNull(find(FileBrowserView.class));

        back();
        assertEquals(0, genres.selectedCount());
        assertNull(label(screen, "( "));
    }

    @Test
    public void aGenreOpensItsSongsAndATapPlaysThem() {
        click(list(tab(4, SongListView2.class)).getChildAt(1));
        ListView songs = list(find(FileBrowserView.class));
        assertEquals(2, songs.getChildCount());

        click(songs.getChildAt(1));
        assertEquals(List.of("Alpha", "Beta"), queue());
        assertEquals(2, core.currentSongId);
        assertEquals("GENRES : Pop", core.options.title);
        back();
        assertNull(find(FileBrowserView.class));
    }

    @Test
    public void theSongMenuPlaysAddsNextAndAddsToAPlaylist() {
        click(list(tab(4, SongListView2.class)).getChildAt(1));
        View alpha = list(find(FileBrowserView.class)).getChildAt(0);

        click(icon(alpha, VerticalDotsIcon.class));
        click(find(find(MenuDialog.class), ActionButton.class, v -> v.action.name.equals("PLAY ALL")));
        assertNull(find(MenuDialog.class));
        assertEquals(List.of("Alpha", "Beta"), queue());
        assertEquals(1, core.currentSongId);

        click(icon(alpha, VerticalDotsIcon.class));
        click(find(find(MenuDialog.class), ActionButton.class, v -> v.action.name.equals("ADD NEXT")));
        assertEquals(List.of("Alpha", "Alpha", "Beta"), queue());

        click(icon(alpha, VerticalDotsIcon.class));
        click(list(find(MenuDialog.class)).getChildAt(1));
        assertEquals(List.of(3, 1, 1), Library.members.get("playlists7"));
        assertNull(find(MenuDialog.class));
    }

    @Test
    public void aPlaylistIsCreatedUnderANameNotTaken() {
        PlaylistView screen = tab(0, PlaylistView.class);
        PlaylistAdapter playlists = (PlaylistAdapter) list(screen).getAdapter();
        assertEquals("[Road, 7, 2 SONGS]", Arrays.toString(playlists.playlists.get(0)));

        click(screen.getChildAt(screen.getChildCount() - 1));
        SearchField name = find(find(InputDialog.class), SearchField.class, v -> true);
        name.setText("Road");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(1, playlists.getCount());
        assertNotNull(find(InputDialog.class));

        name.setText("Morning");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("[Morning, 8, 0 SONGS]", Arrays.toString(playlists.playlists.get(1)));
        assertNull(find(InputDialog.class));
    }

    @Test
    public void aPlaylistOpensAndPlaysWholeOrFromASong() {
        ListView list = list(tab(0, PlaylistView.class));
        click(list.getChildAt(0));
        click(icon(find(PlaylistPopup.class), PlayIcon.class));
        assertNull(find(PlaylistPopup.class));
        assertEquals(List.of("Gamma", "Alpha"), queue());
        assertEquals("Road", core.options.title);

        click(list.getChildAt(0));
        click(list(find(PlaylistPopup.class)).getChildAt(1));
        assertEquals(1, core.currentSongId);
        assertEquals(7, Ui.activity.musicService.queue.playlist.id);
    }
}
