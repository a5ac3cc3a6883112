/*
 * Drives the library tabs of a running player through taps, long presses, search text and Back,
 * and checks the resulting rows, selection bars, panels, playback queue and playlist tables. A
 * JUnit rule supplies the fixture and the static helpers, and setUp opens the player with a bound
 * controller before each test. In the fixture, songs Alpha, Beta and Gamma have ids 1, 2 and 3,
 * the artists are Ann, Bob and Cy, and one playlist, Road with id 7, holds Gamma then Alpha. Back
 * pops the newest screen state first, so search, selection and panels close in reverse order.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.MusicLibrary.back;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.MusicLibrary.click;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.MusicLibrary.column;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.MusicLibrary.core;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.MusicLibrary.find;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.MusicLibrary.icon;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.MusicLibrary.idle;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.MusicLibrary.label;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.MusicLibrary.list;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.MusicLibrary.open;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.MusicLibrary.tab;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.MusicLibrary.titles;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.MusicLibrary.touch;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.MenuIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.controls.SearchIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.CardIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.VerticalDotsIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons3.PlayIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.PlayerController;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.DialogHost;
import playerx.videoultasmooth.comfortapps.Views.albums.AlbumAdapter;
import playerx.videoultasmooth.comfortapps.Views.albums.AlbumMenuPanel;
import playerx.videoultasmooth.comfortapps.Views.albums.AlbumSongsPanel;
import playerx.videoultasmooth.comfortapps.Views.artistoptions.ArtistMenuPanel;
import playerx.videoultasmooth.comfortapps.Views.artistoptions.ArtistAdapter;
import playerx.videoultasmooth.comfortapps.Views.artistoptions.ArtistSongsPanel;
import playerx.videoultasmooth.comfortapps.Views.dialogs.InputDialog;
import playerx.videoultasmooth.comfortapps.Views.dialogs.MenuDialog;
import playerx.videoultasmooth.comfortapps.Views.library.dialogs.playlists.PlaylistPickerAdapter;
import playerx.videoultasmooth.comfortapps.Views.playback.controls.ActionButton;
import playerx.videoultasmooth.comfortapps.Views.playlist.PlaylistPopup;
import playerx.videoultasmooth.comfortapps.Views.playlists.ArtistListView;
import playerx.videoultasmooth.comfortapps.Views.playlists.PlaylistView;
import playerx.videoultasmooth.comfortapps.Views.playlists.GenreListView;
import playerx.videoultasmooth.comfortapps.Views.playlists.AlbumListView;
import playerx.videoultasmooth.comfortapps.Views.playlists.genres.songs.GenreSongsPanel;
import playerx.videoultasmooth.comfortapps.Views.ripple.IconButton;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;
import playerx.videoultasmooth.comfortapps.Views.ripple.SearchField;
import playerx.videoultasmooth.comfortapps.Views.ripple.TextLabel;
import playerx.videoultasmooth.comfortapps.Views.screens.playlists.entries.PlaylistAdapter;
import playerx.videoultasmooth.comfortapps.Views.screens.playlists.songs.GenreAdapter;

/** The library screens of the player (artists, albums, genres, playlists), their panels and menus. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPanelsTest {
    /**
     * The rule holds the fixture that the static helpers act on; a new one is made with each test
     * instance.
     */
    @Rule
    public final MusicLibrary library = new MusicLibrary();

    /**
     * Read once in setUp and compared after each tap; it is the controller behind the queue, its
     * position and its title.
     */
    PlayerController core;

    @Before
    public void setUp() {
        // true is the bindable case, the only one in which core() is read, as MainViewTest.open
        // shows.
        open(true);
        core = core();
    }

    @Test
    public void artistsAreListedSearchedAndSelected() {
        // Tab index 3 is the artists screen; the fixture has three artists, and the second is Bob.
        ArtistListView screen = tab(3, ArtistListView.class);
        ListView list = list(screen);
        ArtistAdapter artists = (ArtistAdapter) list.getAdapter();
        assertEquals(3, list.getChildCount());
        assertEquals("Bob", artists.items.get(1)[0]);

        click(icon(screen, SearchIcon.class));
        // Typing y keeps only Cy, because neither Ann nor Bob contains it.
        find(screen, SearchField.class).setText("y");
        idle(100);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Cy", artists.items.get(0)[0]);
        // The letter strip jumps to the row in the narrowed list.
        assertEquals(0, (int) artists.letterIndex.get("C"));
        // A selection in search lays its bar over the search bar; back closes one, then the other.
        list.getChildAt(0).performLongClick();
        assertEquals("( 1 ) SONG SELECTED", label(screen, "("));
        back();
        assertNull(label(screen, "("));
        assertNotNull(find(screen, SearchField.class));
        back();
        // Closing search brings back the full list of three artists.
        assertEquals(3, list.getAdapter().getCount());

        list.getChildAt(0).performLongClick();
        assertEquals("( 1 ) SONG SELECTED", label(screen, "("));
        // Once selection has started, a plain click checks another row instead of opening it.
        click(list.getChildAt(2));
        // The plural label has two spaces after the count, and the assertion matches the text
        // exactly.
        assertEquals("( 2 )  SONGS SELECTED", label(screen, "("));
        assertEquals(2, artists.getCheckedCount());
        // Back ends selection and clears every check, not just the last one.
        back();
        assertEquals(0, artists.getCheckedCount());
        assertNull(label(screen, "("));
    }

    @Test
    public void aRowTouchedInAFilteredListChecksItsOwnArtistOrAlbum() {
        ListView list = list(tab(3, ArtistListView.class));
        ArtistAdapter artists = (ArtistAdapter) list.getAdapter();
        artists.filter("y");
        artists.getView(0, null, list).performLongClick();
        // After filtering, row 0 is Cy, yet index 2 is checked: checked is indexed by the full
        // list, so the adapter maps a filtered row back to its full position.
        assertArrayEquals(new boolean[]{false, false, true}, artists.checked);

        ListView albums = list(tab(2, AlbumListView.class));
        AlbumAdapter adapter = (AlbumAdapter) albums.getAdapter();
        adapter.filter("r");
        adapter.getView(0, null, albums).performLongClick();
        // Albums work the same way: r leaves one row, and its check lands on index 1, which is
        // Red's place in the full list.
        assertArrayEquals(new boolean[]{false, true}, adapter.checked);
    }

    @Test
    public void anArtistsSongsPlayAndItsMenuAddsThemNext() {
        ListView artists = list(tab(3, ArtistListView.class));
        // Row 0 is Ann, whose two songs, Alpha and Gamma, fill the panel.
        click(artists.getChildAt(0));
        ArtistSongsPanel panel = find(ArtistSongsPanel.class);
        ListView songs = list(panel);
        assertEquals(2, songs.getChildCount());
        // The player controls stay hidden while the panel is up and are visible again once Back
        // closes it.
        assertEquals(View.GONE, DialogHost.PanelManager.PlayerControls.getVisibility());
        // Faded in, the backdrop overlay goes on drawing the snapshot that holds dim and panel.
        assertFalse(find(panel, IconButton.class).willNotDraw());

        // Tapping the second song queues all of Ann's songs and starts at index 1.
        click(songs.getChildAt(1));
        assertEquals(List.of("Alpha", "Gamma"), titles(core));
        assertEquals(1, core.queuePosition);
        assertEquals("ARTISTS : Ann", core.options.title);

        click(icon(panel, MenuIcon.class));
        ArtistMenuPanel menu = find(ArtistMenuPanel.class);
        // ADD NEXT inserts Ann's two songs after the current index 1, which is the end of the
        // queue here, so the position stays 1 and the menu closes.
        click(find(menu, ActionButton.class, v -> v.action.name.equals("ADD NEXT")));
        assertEquals(List.of("Alpha", "Gamma", "Alpha", "Gamma"), titles(core));
        assertEquals(1, core.queuePosition);
        assertNull(find(ArtistMenuPanel.class));
        back();
        assertNull(find(ArtistSongsPanel.class));
        assertEquals(View.VISIBLE, DialogHost.PanelManager.PlayerControls.getVisibility());

        // The row's menu card opens the artist menu directly.
        click(icon(artists.getChildAt(1), CardIcon.class));
        // Row 1 is Bob, and PLAY replaces the whole queue with his one song.
        click(find(find(ArtistMenuPanel.class), ActionButton.class, v -> v.action.name.equals("PLAY")));
        assertEquals(List.of("Beta"), titles(core));
        assertNull(find(ArtistMenuPanel.class));
    }

    @Test
    public void showFileFromTheArtistsSongsLeavesThemTillBackAndShareSendsTheirFiles() {
        click(list(tab(3, ArtistListView.class)).getChildAt(0));
        click(icon(find(ArtistSongsPanel.class), MenuIcon.class));
        // SHOW FILE closes both the menu and the songs panel and shows the first song's file name
        // on the host.
        click(find(find(ArtistMenuPanel.class), ActionButton.class, v -> v.action.name.equals("SHOW FILE")));
        assertNull(find(ArtistMenuPanel.class));
        assertNull(find(ArtistSongsPanel.class));
        assertEquals("1.mp3", label(DialogHost.PanelManager, "1.mp3"));
        // Back removes the file view and restores the songs panel that SHOW FILE hid.
        back();
        assertNull(label(DialogHost.PanelManager, "1.mp3"));
        ArtistSongsPanel panel = find(ArtistSongsPanel.class);
        // The top byte of an ARGB colour is its alpha, so 0xFF means the menu icon's background is
        // opaque once the panel returns.
        assertEquals(0xFF, ((MenuIcon) icon(panel, MenuIcon.class).item).backgroundPaint.getColor() >>> 24);
        click(icon(panel, MenuIcon.class));
        click(find(find(ArtistMenuPanel.class), ActionButton.class, v -> v.action.name.equals("SHARE")));
        assertNull(find(ArtistMenuPanel.class));
        // getNextStartedActivity returns the intent the share started: one SEND_MULTIPLE carrying
        // a content URI for each of Ann's two songs.
        Intent share = shadowOf(Ui.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertEquals("content", ((Uri) share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0)).getScheme());
        assertEquals("audio/*", share.getType());
    }

    @Test
    public void albumsOpenTheirSongsAndTheMenuAddsThemToAPlaylist() {
        AlbumListView screen = tab(2, AlbumListView.class);
        ListView albums = list(screen);
        assertEquals(2, albums.getAdapter().getCount());
        assertEquals("Red", ((AlbumAdapter) albums.getAdapter()).rows.get(1)[0]);
        // Search and selection stack as they do for artists: the first Back closes the selection
        // bar and the second closes the search field.
        click(icon(screen, SearchIcon.class));
        albums.getChildAt(0).performLongClick();
        assertEquals("( 1 ) SONG SELECTED", label(screen, "("));
        back();
        back();
        assertNull(find(screen, SearchField.class));

        click(albums.getChildAt(1));
        AlbumSongsPanel panel = find(AlbumSongsPanel.class);
        ListView songs = list(panel);
        assertEquals(2, songs.getChildCount());
        // Red holds Alpha and Beta, and a tap on the first row queues both.
        click(songs.getChildAt(0));
        assertEquals(List.of("Alpha", "Beta"), titles(core));
        assertEquals("ALBUM : Red", core.options.title);
        back();
        assertNull(find(AlbumSongsPanel.class));

        click(icon(albums.getChildAt(1), CardIcon.class));
        AlbumMenuPanel menu = find(AlbumMenuPanel.class);
        // The menu holds more than one list, so the playlist picker is found by its adapter type;
        // its row 0 is NOW PLAYING and its row 1 is Road.
        ListView playlists = find(menu, ListView.class, v -> v.getAdapter() instanceof PlaylistPickerAdapter);
        assertEquals(2, playlists.getChildCount());
        click(playlists.getChildAt(1));
        assertNull(find(AlbumMenuPanel.class));
        // Road held 3 and 1: the album's songs follow them.
        assertEquals(List.of(3, 1, 1, 2), column("playlists7", "audio_id"));
        // play_order numbers the rows 0 to 3 in order, carrying on after Road's two, and adding to
        // a playlist leaves the queue untouched.
        assertEquals(List.of(0, 1, 2, 3), column("playlists7", "play_order"));
        assertEquals(List.of("Alpha", "Beta"), titles(core));

        // "NOW PLAYING" is the queue, which is no playlist: the songs go to its end.
        click(icon(albums.getChildAt(1), CardIcon.class));
        click(list(find(AlbumMenuPanel.class)).getChildAt(0));
        assertEquals(List.of("Alpha", "Beta", "Alpha", "Beta"), titles(core));
    }

    @Test
    public void genresAreListedByLetterSearchedAndSelected() {
        GenreListView screen = tab(4, GenreListView.class);
        ListView list = list(screen);
        GenreAdapter genres = (GenreAdapter) list.getAdapter();
        // Each first letter maps to the row where its genres begin: J at 0, P at 1 and 2, R at 3,
        // S at 4 to 6, T at 7, eight genres in all.
        assertEquals(Map.of("J", 0, "P", 1, "R", 3, "S", 4, "T", 7), genres.sectionPositions);
        assertEquals(0, list.getFirstVisiblePosition());

        // The letter column J P R S T: a tap on its last slice scrolls to Techno.
        RippleLayout letters = (RippleLayout) find(screen, TextLabel.class, v -> v.label.text.equals("T")).getParent();
        // Five letters share the column's height, so a touch at nine tenths falls in the fifth
        // slice, 80 to 100 percent, which is T; after idling, row 7 is the last visible row.
        touch(letters, 5, letters.height * 9 / 10f);
        idle(100);
        assertEquals(7, list.getLastVisiblePosition());

        click(icon(screen, SearchIcon.class));
        find(screen, SearchField.class).setText("unk");
        // One genre matches unk and it starts with P, so the letter map is rebuilt for the
        // narrowed list with P at row 0, already before any idling.
        assertEquals(1, genres.getCount());
        assertEquals(Map.of("P", 0), genres.sectionPositions);
        idle(100);
        list.getChildAt(0).performLongClick();
        assertEquals("( 1 ) SONG SELECTED", label(screen, "( "));
        back();
        assertNotNull(find(screen, SearchField.class));
        back();
        assertNull(find(screen, SearchField.class));
        assertEquals(8, genres.getCount());

        list.getChildAt(0).performLongClick();
        assertEquals("( 1 ) SONG SELECTED", label(screen, "( "));
        // While selecting, a tap on row 3 only checks it and opens no songs panel.
        click(list.getChildAt(3));
        assertEquals("( 2 )  SONGS SELECTED", label(screen, "( "));
        assertNull(find(GenreSongsPanel.class));
        back();
        assertEquals(0, genres.selectedCount());
        assertNull(label(screen, "( "));
    }

    @Test
    public void aGenreOpensItsSongsAndATapPlaysThem() {
        // Row 1 is the first P genre, Pop, whose songs are Alpha and Beta.
        click(list(tab(4, GenreListView.class)).getChildAt(1));
        ListView songs = list(find(GenreSongsPanel.class));
        assertEquals(2, songs.getChildCount());

        click(songs.getChildAt(1));
        assertEquals(List.of("Alpha", "Beta"), titles(core));
        // Beta, the tapped second row, has id 2.
        assertEquals(2, core.currentSongId);
        assertEquals("GENRES : Pop", core.options.title);
        back();
        assertNull(find(GenreSongsPanel.class));
    }

    @Test
    public void theSongMenuPlaysAddsNextAndAddsToAPlaylist() {
        click(list(tab(4, GenreListView.class)).getChildAt(1));
        // Alpha's row view is kept and used for each of the three menu openings below.
        View alpha = list(find(GenreSongsPanel.class)).getChildAt(0);

        click(icon(alpha, VerticalDotsIcon.class));
        // PLAY ALL from Alpha's menu queues the genre's songs and starts at Alpha, id 1.
        click(find(find(MenuDialog.class), ActionButton.class, v -> v.action.name.equals("PLAY ALL")));
        assertNull(find(MenuDialog.class));
        assertEquals(List.of("Alpha", "Beta"), titles(core));
        assertEquals(1, core.currentSongId);

        click(icon(alpha, VerticalDotsIcon.class));
        click(find(find(MenuDialog.class), ActionButton.class, v -> v.action.name.equals("ADD NEXT")));
        // ADD NEXT puts Alpha right after the current index 0.
        assertEquals(List.of("Alpha", "Alpha", "Beta"), titles(core));

        click(icon(alpha, VerticalDotsIcon.class));
        // Row 1 of the dialog's list is Road, so Alpha, id 1, is appended after Road's 3 and 1,
        // and the dialog closes.
        click(list(find(MenuDialog.class)).getChildAt(1));
        assertEquals(List.of(3, 1, 1), column("playlists7", "audio_id"));
        assertNull(find(MenuDialog.class));
    }

    @Test
    public void playAllWhileSelectingPlaysTheCheckedSongsFromTheFirst() {
        // Adds a row with audio id 3 so the Pop panel gets a third row, Gamma.
        MusicLibrary.add("genres11", "audio_id", 3);
        click(list(tab(4, GenreListView.class)).getChildAt(1));
        ListView songs = list(find(GenreSongsPanel.class));
        // Beta and Gamma are checked, so PLAY ALL queues only those two and starts at the first
        // checked song, Beta, id 2, not at Alpha.
        songs.getChildAt(1).performLongClick();
        songs.getChildAt(2).performLongClick();
        click(icon(songs.getChildAt(1), VerticalDotsIcon.class));
        click(find(find(MenuDialog.class), ActionButton.class, v -> v.action.name.equals("PLAY ALL")));
        assertEquals(List.of("Beta", "Gamma"), titles(core));
        assertEquals(2, core.currentSongId);
    }

    @Test
    public void aPlaylistIsCreatedUnderANameNotTaken() {
        PlaylistView screen = tab(0, PlaylistView.class);
        PlaylistAdapter playlists = (PlaylistAdapter) list(screen).getAdapter();
        // Each entry holds the name, the id and the song count; Road has id 7 and two songs.
        assertEquals("[Road, 7, 2 SONGS]", Arrays.toString(playlists.playlists.get(0)));

        // The screen's last child is the button that opens the name dialog.
        click(screen.getChildAt(screen.getChildCount() - 1));
        SearchField name = find(find(InputDialog.class), SearchField.class);
        // A tap on the field stores nothing and leaves the dialog open.
        touch(find(InputDialog.class), name.getX() + 10, name.getY() + 10);
        assertEquals(List.of("Road"), column("playlists", "name"));
        assertNotNull(find(InputDialog.class));
        // A blank or taken name is refused and the dialog stays open.
        name.setText(" ");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        name.setText("Road");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Both refusals leave the list at a single entry.
        assertEquals(1, playlists.getCount());
        assertNotNull(find(InputDialog.class));

        name.setText("Morning");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The new playlist gets id 8 and is listed first, above Road.
        assertEquals("[Morning, 8, 0 SONGS]", Arrays.toString(playlists.playlists.get(0)));
        // MediaStore dates are seconds since 1970.
        assertEquals(System.currentTimeMillis() / 1000, (long) column("playlists", "date_added").get(1), 60);
        assertNull(find(InputDialog.class));
    }

    @Test
    public void aPlaylistOpensAndPlaysWholeOrFromASong() {
        ListView list = list(tab(0, PlaylistView.class));
        click(list.getChildAt(0));
        assertFalse(find(find(PlaylistPopup.class), IconButton.class).willNotDraw());
        // Row 0 is Road; the popup's play icon plays it whole, in its own order Gamma then Alpha,
        // and closes the popup.
        click(icon(find(PlaylistPopup.class), PlayIcon.class));
        assertNull(find(PlaylistPopup.class));
        assertEquals(List.of("Gamma", "Alpha"), titles(core));
        assertEquals("Road", core.options.title);

        click(list.getChildAt(0));
        // Row 1 of the popup is Alpha: playing from it makes Alpha, id 1, current, and the queue
        // keeps Road, id 7, as its playlist.
        click(list(find(PlaylistPopup.class)).getChildAt(1));
        assertEquals(1, core.currentSongId);
        assertEquals(7, Ui.activity.musicService.queue.playlist.id);

        click(icon(list(find(PlaylistPopup.class)).getChildAt(1), VerticalDotsIcon.class));
        click(find(find(MenuDialog.class), ActionButton.class, v -> v.action.name.equals("SHARE")));
        // The share starts a chooser, so the send intent is read from its EXTRA_INTENT; it carries
        // the media URI of song id 1.
        Intent share = shadowOf(Ui.activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", share.getType());
        assertEquals(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 1), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
