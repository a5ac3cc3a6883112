/*
 * Drives the player's main screen and checks how it responds: which page each tab shows, the
 * overlay that covers the player until the service connects, the activity finishing when storage
 * permission is refused, and how the icons and controls act on the controller. open reopens the
 * player through the MusicLibrary rule and replaces the ui, core and player fields, so a test that
 * reopens must fetch its views again. playQueue is the common start for the playback tests: it
 * plays songs 1, 2 and 3 from the start and checks that playback has begun. page and glyph search
 * the view tree the rule built, by view type and by the drawn item's type.
 */
package playerx.videoultasmooth.comfortapps.MusicPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.MusicLibrary.all;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.MusicLibrary.click;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.MusicLibrary.core;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.MusicLibrary.drag;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.MusicLibrary.find;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.MusicLibrary.icon;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.MusicLibrary.idle;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.MusicLibrary.list;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.MusicLibrary.tab;
import static playerx.videoultasmooth.comfortapps.MusicPlayer.MusicLibrary.touch;

import android.Manifest;
import android.animation.AnimatorSet;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import playerx.videoultasmooth.comfortapps.MusicPlayer.graphics.icons.PreviousButton;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.controls.RepeatIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.controls.SearchIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.controls.SwapIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.CardIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.PlayerBarIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.VerticalDotsIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons3.PlaylistIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.PlayerController;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.DialogHost;
import playerx.videoultasmooth.comfortapps.Views.PlayerControls;
import playerx.videoultasmooth.comfortapps.Views.b.Carousel;
import playerx.videoultasmooth.comfortapps.Views.dialogs.DimmedOverlay;
import playerx.videoultasmooth.comfortapps.Views.playback.CoverCarousel;
import playerx.videoultasmooth.comfortapps.Views.playback.PlaybackSeekBar;
import playerx.videoultasmooth.comfortapps.Views.playback.controls.modes.PlainPanel;
import playerx.videoultasmooth.comfortapps.Views.playback.drawer.DrawerView;
import playerx.videoultasmooth.comfortapps.Views.playback.drawer.queue.SongMenu;
import playerx.videoultasmooth.comfortapps.Views.playlists.ArtistListView;
import playerx.videoultasmooth.comfortapps.Views.playlists.PlaylistView;
import playerx.videoultasmooth.comfortapps.Views.playlists.AlbumListView;
import playerx.videoultasmooth.comfortapps.Views.playlists.GenreListView;
import playerx.videoultasmooth.comfortapps.Views.ripple.IconButton;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;
import playerx.videoultasmooth.comfortapps.Views.ripple.SearchField;
import playerx.videoultasmooth.comfortapps.Views.ripple.TextLabel;

@RunWith(RobolectricTestRunner.class)
public class MainViewTest {
    @Rule
    public final MusicLibrary library = new MusicLibrary();

    /**
     * All three are set by open and replaced each time it runs.
     */
    Ui ui;
    PlayerController core;
    PlayerControls player;

    @Before
    public void setUp() {
        open(true);
    }

    /**
     * false leaves the service unbound, so core() is not read and core stays null; player is the
     * controls view of the shared panel manager.
     */
    void open(boolean bindable) {
        ui = MusicLibrary.open(bindable).get();
        core = bindable ? core() : null;
        player = DialogHost.PanelManager.PlayerControls;
    }

    void playQueue() {
        // Plays ids 1, 2 and 3 from index 0 under the title ALL; idle(100) comes before isPlaying
        // is checked.
        ui.musicService.queue.play(0, new int[]{1, 2, 3}, "ALL");
        idle(100);
        assertTrue(core.isPlaying());
    }

    /** The page of the player holding a view of type. */
    View page(Class<? extends View> type) {
        // Climbs from the first match until its parent is a direct child of player, so the page
        // that holds the view is returned, not the view itself.
        View page = all(player, type).get(0);
        while (page.getParent().getParent() != player)
            page = (View) page.getParent();
        return page;
    }

    @Test
    public void opensOnNowPlayingAndATabShowsItsScreen() {
        // Bound from the start, the host holds only the player, with no loading overlay.
        assertEquals(1, DialogHost.PanelManager.getChildCount());
        assertEquals(1, all(player, Carousel.class).size());
        assertEquals(View.VISIBLE, page(CoverCarousel.class).getVisibility());
        for (Class<? extends View> screen : Arrays.asList(PlaylistView.class, AlbumListView.class, ArtistListView.class, GenreListView.class))
            assertEquals(View.GONE, page(screen).getVisibility());

        // The carousel's buttons are the tabs, with index 1 for now playing, 3 for artists and 4
        // for genres; a button click and selectTab switch pages in the same way.
        List<IconButton> tabs = all(find(player, Carousel.class), IconButton.class);
        tabs.get(3).performClick();
        assertEquals(View.VISIBLE, page(ArtistListView.class).getVisibility());
        assertEquals(View.GONE, page(CoverCarousel.class).getVisibility());
        player.selectTab(4);
        assertEquals(View.VISIBLE, page(GenreListView.class).getVisibility());
        assertEquals(View.GONE, page(ArtistListView.class).getVisibility());
        tabs.get(1).performClick();
        assertEquals(View.VISIBLE, page(CoverCarousel.class).getVisibility());
    }

    @Test
    public void theLoadingOverlayCoversThePlayerUntilTheServiceConnects() {
        open(false);
        DialogHost host = DialogHost.PanelManager;
        // Unbound, a second child lies over the player at the host's full size, and because it is
        // clickable it takes the taps meant for the player below.
        assertEquals(2, host.getChildCount());
        RippleLayout overlay = (RippleLayout) host.getChildAt(1);
        assertEquals(host.width, overlay.width);
        assertEquals(host.height, overlay.height);
        assertTrue(overlay.isClickable());
    }

    @Test
    public void aRefusedPermissionClosesThePlayerWithoutAskingAgain() {
        // The denial is set on the application before the activity is built, so setup's permission
        // check asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<Ui> refused = Robolectric.buildActivity(Ui.class).setup();
        ShadowActivity shadow = shadowOf(refused.get());
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        refused.get().onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // Reporting the denial must not start another request: the last request is still the same
        // object, and the activity is finishing.
        assertSame(request, shadow.getLastRequestedPermission());
        assertTrue(refused.get().isFinishing());
        // The activity was built directly rather than through the rule, so the test destroys it
        // itself.
        refused.destroy();
    }

    /** The glyph drawn by the first icon view of its type on the player's screens, shown or not. */
    <T> T glyph(Class<T> type) {
        // Goes through every RippleClipView on the host, shown or not, and returns null when none
        // draws an item of type.
        for (RippleClipView view : all(DialogHost.PanelManager, RippleClipView.class))
            if (type.isInstance(view.item))
                return type.cast(view.item);
        return null;
    }

    @Test
    public void theDrawnIconsFillTheirShapesOpaque() {
        tab(3, ArtistListView.class);
        PreviousButton previous = glyph(PreviousButton.class);
        for (Paint paint : new Paint[]{previous.squarePaint, previous.outerPaint, previous.roundPaint,
                glyph(CardIcon.class).basePaint, glyph(PlayerBarIcon.class).fillPaint})
            assertEquals(0xFF, paint.getColor() >>> 24);
    }

    @Test
    public void aTapOnARippleRunsOnlyItsOwnAnimation() throws Exception {
        RippleClipView shuffle = icon(find(player, CoverCarousel.class), SwapIcon.class);
        touch(shuffle, 5, 5);
        touch(shuffle, 5, 5);
        Field animator = RippleLayout.class.getDeclaredField("rippleAnimator");
        animator.setAccessible(true);
        // After two taps, the private animator read by reflection holds a single child animation,
        // so the second tap did not add to the first.
        assertEquals(1, ((AnimatorSet) animator.get(shuffle)).getChildAnimations().size());
    }

    @Test
    public void swipingTheCoverPlaysTheNextSong() {
        playQueue();
        CoverCarousel covers = find(player, CoverCarousel.class);
        // Drags leftward from x 200 to 100 at mid height; after idle(1000) the queue has moved on
        // to index 1, song 2.
        drag(covers, 200, 100, covers.height / 2f);
        idle(1000);
        assertEquals(1, core.queuePosition);
        assertEquals(2, core.currentSongId);
    }

    @Test
    public void theSeekBarSeeksAndItsThumbPlaysAndPauses() {
        playQueue();
        PlaybackSeekBar bar = find(find(player, PlainPanel.class), PlaybackSeekBar.class);
        TextLabel thumb = find(bar, TextLabel.class);
        // Drags the thumb from its centre to the middle of the bar; the seek lands at 1500 ms
        // within 50, and playback keeps going.
        drag(bar, thumb.getX() + thumb.width / 2f, bar.width / 2f, bar.height / 2f);
        idle(0);
        assertEquals(1500, core.mediaPlayer.getCurrentPosition(), 50);
        assertTrue(core.isPlaying());

        // A tap on the thumb toggles between pause and play.
        touch(bar, thumb.getX() + thumb.width / 2f, bar.height / 2f);
        assertFalse(core.isPlaying());
        touch(bar, thumb.getX() + thumb.width / 2f, bar.height / 2f);
        assertTrue(core.isPlaying());
    }

    @Test
    public void theDrawerListsTheQueueItsSearchNarrowsItAndATapPlaysThatSong() {
        playQueue();
        click(icon(player, PlaylistIcon.class));
        DrawerView drawer = find(player, DrawerView.class);
        assertTrue(drawer.opened);
        ListView list = list(drawer);
        assertEquals(3, list.getAdapter().getCount());

        click(icon(drawer, SearchIcon.class));
        // Only Gamma contains gam.
        find(drawer, SearchField.class).setText("gam");
        assertEquals(1, list.getAdapter().getCount());
        // Tapping the one filtered row plays queue index 2, Gamma's place in the full queue,
        // closes the drawer and clears the search; processNext returning true shows the drawer
        // left no Back task behind.
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals(2, core.queuePosition);
        assertFalse(drawer.opened);
        assertEquals(3, list.getAdapter().getCount());
        assertTrue(ui.taskQueue.processNext());
    }

    @Test
    public void aQueueRowsMenuOpensOverThePlayerAndAddsTheSongNext() {
        playQueue();
        ListView list = list(find(player, DrawerView.class));
        // Row 2 is song 3, Gamma, and its dots open a SongMenu as the host's second child.
        click(icon(list.getAdapter().getView(2, null, list), VerticalDotsIcon.class));
        DialogHost host = DialogHost.PanelManager;
        SongMenu menu = (SongMenu) host.getChildAt(1);
        assertTrue(player.overlayShown);
        // The player behind the menu is its snapshot, which the overlay goes on drawing.
        assertFalse(player.overlay.willNotDraw());

        click((View) find(menu, TextLabel.class, action -> action.label.text.equals("ADD NEXT")).getParent());
        // The second field of each queue row is the song id: ADD NEXT put 3 right after the
        // current index 0.
        assertEquals(Arrays.asList("1", "3", "2", "3"), Arrays.asList(core.queue.get(0)[1], core.queue.get(1)[1], core.queue.get(2)[1], core.queue.get(3)[1]));
        // The menu has left the host, and the player's overlay is no longer shown.
        assertEquals(1, host.getChildCount());
        assertFalse(player.overlayShown);
        // The drawer lists the queue as it is now, and a tap plays the tapped row.
        assertEquals(4, list.getAdapter().getCount());
        list.getAdapter().getView(3, null, list).performClick();
        assertEquals(3, core.queuePosition);
    }

    @Test
    public void aTapClosesTheDrawersPlaylistOverlay() {
        // This PlaylistIcon is the drawer's control, a different class from the one imported from
        // icons3.
        click(icon(find(player, DrawerView.class), playerx.videoultasmooth.comfortapps.MusicPlayer.icons.controls.PlaylistIcon.class));
        DimmedOverlay overlay = find(DimmedOverlay.class);
        // A tap in the middle of the dim overlay removes it.
        touch(overlay, overlay.width / 2f, overlay.height / 2f);
        assertNull(find(DimmedOverlay.class));
    }

    @Test
    public void shuffleAndRepeatToggleAndStay() {
        CoverCarousel covers = find(player, CoverCarousel.class);
        DrawerView drawer = find(player, DrawerView.class);
        click(icon(covers, SwapIcon.class));
        click(icon(drawer, RepeatIcon.class));
        assertTrue(core.options.shuffle && core.options.repeat);
        // Shuffle was toggled from the covers and repeat from the drawer, yet the other page's
        // copy of each icon also shows alpha 1, so both copies follow the options.
        assertEquals(1f, icon(drawer, SwapIcon.class).getAlpha(), 0);
        assertEquals(1f, icon(covers, RepeatIcon.class).getAlpha(), 0);

        // Reopening rebuilds the views, so covers is fetched again; the options and both icons
        // come back on.
        open(true);
        covers = find(player, CoverCarousel.class);
        assertTrue(core.options.shuffle && core.options.repeat);
        assertEquals(1f, icon(covers, SwapIcon.class).getAlpha(), 0);
        assertEquals(1f, icon(find(player, DrawerView.class), RepeatIcon.class).getAlpha(), 0);

        click(icon(covers, RepeatIcon.class));
        assertFalse(core.options.repeat);
        // Once repeat is off, its icon dims to alpha 0.4.
        assertEquals(0.4f, icon(covers, RepeatIcon.class).getAlpha(), 0);
    }
}
