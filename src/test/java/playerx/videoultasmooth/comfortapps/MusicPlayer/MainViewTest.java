package playerx.videoultasmooth.comfortapps.MusicPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import playerx.videoultasmooth.comfortapps.R;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.controls.RepeatIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.controls.SearchIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.controls.SwapIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.VerticalDotsIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons3.PlaylistIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.PlayerController;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.musicPlayer;
import playerx.videoultasmooth.comfortapps.Views.DialogHost;
import playerx.videoultasmooth.comfortapps.Views.PlayerControls;
import playerx.videoultasmooth.comfortapps.Views.b.Carousel;
import playerx.videoultasmooth.comfortapps.Views.playback.CoverCarousel;
import playerx.videoultasmooth.comfortapps.Views.playback.PlaybackSeekBar;
import playerx.videoultasmooth.comfortapps.Views.playback.controls.modes.PlainPanel;
import playerx.videoultasmooth.comfortapps.Views.playback.drawer.DrawerView;
import playerx.videoultasmooth.comfortapps.Views.playback.drawer.queue.SongMenu;
import playerx.videoultasmooth.comfortapps.Views.playlists.LibraryView;
import playerx.videoultasmooth.comfortapps.Views.playlists.PlaylistView;
import playerx.videoultasmooth.comfortapps.Views.playlists.SongListView;
import playerx.videoultasmooth.comfortapps.Views.playlists.SongListView2;
import playerx.videoultasmooth.comfortapps.Views.ripple.IconButton;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;
import playerx.videoultasmooth.comfortapps.Views.ripple.SearchField;
import playerx.videoultasmooth.comfortapps.Views.ripple.TextLabel;

@RunWith(RobolectricTestRunner.class)
public class MainViewTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The service test's songs, plus the artists, albums, genres and playlist the library screens list. */
    public static class Library extends MusicServiceTest.Media {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            List<String> path = uri.getPathSegments();
            MatrixCursor cursor = new MatrixCursor(projection);
            if (!path.contains("members") && (path.contains("artists") || path.contains("albums") || path.contains("genres") || path.contains("playlists"))) {
                for (Object[] song : path.contains("playlists") ? new Object[][]{{7, null, "Road"}} : SONGS) {
                    MatrixCursor.RowBuilder row = cursor.newRow();
                    for (String column : projection)
                        row.add(column.equals("_id") ? song[0] : column.startsWith("num") ? 1 : column.equals("album_art") ? null : song[2]);
                }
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

    ActivityController<Ui> activity;
    Ui ui;
    musicPlayer service;
    PlayerController core;
    PlayerControls player;

    @Before
    public void setUp() throws IOException {
        MusicServiceTest.Media.dir = folder.getRoot();
        for (Object[] song : MusicServiceTest.Media.SONGS) {
            String file = MusicServiceTest.path((int) song[0]);
            new FileOutputStream(file).close();
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo((int) song[3], 100));
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.tick),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        Robolectric.buildContentProvider(Library.class).create("media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open(true);
    }

    /** As MainPage opens the player: Ui started, its service bound (or not, when it cannot be). */
    void open(boolean bindable) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName(app, musicPlayer.class);
        service = Robolectric.buildService(musicPlayer.class).create().get();
        core = service.controller;
        if (bindable)
            shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent()));
        else
            shadowOf(app).declareComponentUnbindable(name);
        if (activity != null)
            activity.destroy();
        activity = Robolectric.buildActivity(Ui.class).setup();
        ui = activity.get();
        idle(100);
        player = DialogHost.PanelManager.PlayerControls;
    }

    /** Ends the seek bars' progress timers, which would go on into the next test. */
    @After
    public void tearDown() {
        if (ui.musicService != null)
            activity.destroy();
    }

    static void idle(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view))
            found.add(type.cast(view));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
        return found;
    }

    /** The icon view drawing the given glyph inside view. */
    static RippleClipView icon(View view, Class<?> glyph) {
        for (RippleClipView icon : find(view, RippleClipView.class))
            if (glyph.isInstance(icon.item))
                return icon;
        throw new AssertionError(glyph.getSimpleName());
    }

    /** A tap on a view drawn with ripples: its listener runs 100 ms later. */
    static void tap(View view) {
        assertTrue(view.performClick());
        idle(150);
    }

    static void drag(View view, float fromX, float toX, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, toX, y, 0));
    }

    /** A finger put down and lifted again at one point. */
    static void touch(View view, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x, y, 0));
        idle(0);
    }

    void playQueue() {
        service.queue.play(0, new int[]{1, 2, 3}, "ALL");
        idle(100);
        assertTrue(core.isPlaying());
    }

    /** The page of the player holding a view of type. */
    View page(Class<? extends View> type) {
        View page = find(player, type).get(0);
        while (page.getParent().getParent() != player)
            page = (View) page.getParent();
        return page;
    }

    @Test
    public void opensOnNowPlayingWithTheTabsAbove() {
        DialogHost host = DialogHost.PanelManager;
        assertEquals(1, host.getChildCount());
        assertEquals(1, find(player, Carousel.class).size());
        assertEquals(View.VISIBLE, page(CoverCarousel.class).getVisibility());
        for (Class<? extends View> screen : Arrays.asList(PlaylistView.class, SongListView.class, LibraryView.class, SongListView2.class))
            assertEquals(View.GONE, page(screen).getVisibility());
    }

    @Test
    public void theLoadingOverlayCoversThePlayerUntilTheServiceConnects() {
        open(false);
        DialogHost host = DialogHost.PanelManager;
        assertEquals(2, host.getChildCount());
        RippleLayout overlay = (RippleLayout) host.getChildAt(1);
        assertEquals(host.width, overlay.width);
        assertEquals(host.height, overlay.height);
        assertTrue(overlay.isClickable());
    }

    @Test
    public void aTabShowsItsScreenAndBackToTheCovers() {
        List<IconButton> tabs = find(find(player, Carousel.class).get(0), IconButton.class);
        tabs.get(3).performClick();
        assertEquals(View.VISIBLE, page(LibraryView.class).getVisibility());
        assertEquals(View.GONE, page(CoverCarousel.class).getVisibility());
        player.selectTab(4);
        assertEquals(View.VISIBLE, page(SongListView2.class).getVisibility());
        assertEquals(View.GONE, page(LibraryView.class).getVisibility());
        tabs.get(1).performClick();
        assertEquals(View.VISIBLE, page(CoverCarousel.class).getVisibility());
    }

    @Test
    public void swipingTheCoverPlaysTheNextSong() {
        playQueue();
        CoverCarousel covers = find(player, CoverCarousel.class).get(0);
        drag(covers, 200, 100, covers.height / 2f);
        idle(1000);
        assertEquals(1, core.queuePosition);
        assertEquals(2, core.currentSongId);
    }

    @Test
    public void theSeekBarSeeksAndItsThumbPlaysAndPauses() {
        playQueue();
        PlaybackSeekBar bar = find(find(player, PlainPanel.class).get(0), PlaybackSeekBar.class).get(0);
        TextLabel thumb = find(bar, TextLabel.class).get(0);
        drag(bar, thumb.getX() + thumb.width / 2f, bar.width / 2f, bar.height / 2f);
        idle(0);
        assertEquals(1500, core.mediaPlayer.getCurrentPosition(), 50);
        assertTrue(core.isPlaying());

        touch(bar, thumb.getX() + thumb.width / 2f, bar.height / 2f);
        assertFalse(core.isPlaying());
        touch(bar, thumb.getX() + thumb.width / 2f, bar.height / 2f);
        assertTrue(core.isPlaying());
    }

    @Test
    public void theDrawerListsTheQueueAndPlaysATappedSong() {
        playQueue();
        tap(icon(player, PlaylistIcon.class));
        DrawerView drawer = find(player, DrawerView.class).get(0);
        assertTrue(drawer.opened);
        ListView list = find(drawer, ListView.class).get(0);
        assertEquals(3, list.getAdapter().getCount());

        list.getAdapter().getView(2, null, list).performClick();
        assertFalse(drawer.opened);
        assertEquals(2, core.queuePosition);
    }

    @Test
    public void theDrawersSearchNarrowsTheListAndATapPlaysThatSong() {
        playQueue();
        tap(icon(player, PlaylistIcon.class));
        DrawerView drawer = find(player, DrawerView.class).get(0);
        tap(icon(drawer, SearchIcon.class));
        find(drawer, SearchField.class).get(0).setText("gam");
        ListView list = find(drawer, ListView.class).get(0);
        assertEquals(1, list.getAdapter().getCount());

        list.getAdapter().getView(0, null, list).performClick();
        assertEquals(2, core.queuePosition);
        assertFalse(drawer.opened);
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(ui.taskQueue.processNext());
    }

    @Test
    public void aQueueRowsMenuOpensOverThePlayerAndAddsTheSongNext() {
        playQueue();
        ListView list = find(find(player, DrawerView.class).get(0), ListView.class).get(0);
        tap(icon(list.getAdapter().getView(2, null, list), VerticalDotsIcon.class));
        DialogHost host = DialogHost.PanelManager;
        SongMenu menu = (SongMenu) host.getChildAt(1);
        assertTrue(player.overlayShown);

        for (TextLabel action : find(menu, TextLabel.class))
            if (action.label.text.equals("ADD NEXT"))
                tap((View) action.getParent());
        assertEquals(Arrays.asList("1", "3", "2", "3"), Arrays.asList(core.queue.get(0)[1], core.queue.get(1)[1], core.queue.get(2)[1], core.queue.get(3)[1]));
        assertEquals(1, host.getChildCount());
        assertFalse(player.overlayShown);
    }

    @Test
    public void shuffleAndRepeatToggleAndStay() {
        CoverCarousel covers = find(player, CoverCarousel.class).get(0);
        DrawerView drawer = find(player, DrawerView.class).get(0);
        tap(icon(covers, SwapIcon.class));
        tap(icon(drawer, RepeatIcon.class));
        assertTrue(core.options.shuffle && core.options.repeat);
        assertEquals(1f, icon(drawer, SwapIcon.class).getAlpha(), 0);
        assertEquals(1f, icon(covers, RepeatIcon.class).getAlpha(), 0);

        open(true);
        assertTrue(core.options.shuffle && core.options.repeat);
        assertEquals(1f, icon(find(player, CoverCarousel.class).get(0), SwapIcon.class).getAlpha(), 0);
        assertEquals(1f, icon(find(player, DrawerView.class).get(0), RepeatIcon.class).getAlpha(), 0);

        tap(icon(find(player, CoverCarousel.class).get(0), RepeatIcon.class));
        assertFalse(core.options.repeat);
        assertEquals(0.4f, icon(find(player, CoverCarousel.class).get(0), RepeatIcon.class).getAlpha(), 0);
    }
}
