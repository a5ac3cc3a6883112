package playerx.videoultasmooth.comfortapps.Views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons3.PlaylistIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons3.ScreenBackground;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.events.RepeatableTask;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.b.Carousel;
import playerx.videoultasmooth.comfortapps.Views.playback.CoverCarousel;
import playerx.videoultasmooth.comfortapps.Views.playback.controls.BottomControlPanel;
import playerx.videoultasmooth.comfortapps.Views.playback.drawer.DrawerView;
import playerx.videoultasmooth.comfortapps.Views.playlists.BaseScreen;
import playerx.videoultasmooth.comfortapps.Views.playlists.ArtistListView;
import playerx.videoultasmooth.comfortapps.Views.playlists.PlaylistView;
import playerx.videoultasmooth.comfortapps.Views.playlists.AlbumListView;
import playerx.videoultasmooth.comfortapps.Views.playlists.GenreListView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;
import playerx.videoultasmooth.comfortapps.Views.ripple.TextLabel;

/**
 * The whole player under the panels: the tab strip, one page per tab below it, and the queue
 * drawer that slides in from the right. Layered, so a panel can show the player as a snapshot
 * (onPanelOpened) while it is open.
 * <p>
 * Tabs, as the strip's items: 0 playlists, 1 now playing, 2 albums, 3 artists, 4 genres, 5 has no
 * page.
 */
public class PlayerControls extends RippleLayout {

    Carousel strip;
    RippleLayout[] pages = new RippleLayout[6];
    int selectedTab = 1;
    int pageTop, pageHeight;

    DrawerView drawer;
    RippleLayout fileView;

    public PlayerControls(Context context, int width, int height) {
        super(context, width, height);
        enableLayering();
        setBackgroundColor(ScreenBackground.fillColor);

        pageTop = Ui.renderer.dp(60);
        pageHeight = height - pageTop;

        // The strip starts on item 1, the now playing page.
        strip = new Carousel(context, width, pageTop) {
            @Override
            protected int indexAt(float scroll) {
                int index = super.indexAt(scroll);
                showPage(index);
                return index;
            }
        };
        addView(strip);

        pages[0] = new PlaylistView(context, width, pageHeight, Ui.renderer.dp(30));
        pages[1] = createNowPlaying();
        pages[2] = new AlbumListView(context, width, pageHeight, Ui.renderer.dp(30));
        pages[3] = new ArtistListView(context, width, pageHeight, Ui.renderer.dp(30));
        pages[4] = new GenreListView(context, width, pageHeight, Ui.renderer.dp(30));
        for (RippleLayout page : pages) {
            if (page != null) {
                page.setY(pageTop);
                page.setVisibility(page == pages[selectedTab] ? VISIBLE : GONE);
                addView(page);
            }
        }

        drawer = new DrawerView(context, width - Ui.renderer.dp(50), height);
        drawer.setX(width);
        addView(drawer);
    }

    /**
     * The covers of the queue, with the seek bar and play/pause below them and the button that
     * opens the queue drawer.
     */
    RippleLayout createNowPlaying() {
        RippleLayout page = new RippleLayout(getContext(), width, pageHeight);
        page.setBackgroundColor(ScreenBackground.fillColor);

        int bottomHeight = Ui.renderer.dp(160);
        page.addView(new CoverCarousel(getContext(), width, pageHeight - bottomHeight));

        BottomControlPanel bottom = new BottomControlPanel(getContext(), width, bottomHeight);
        bottom.setY(pageHeight - bottomHeight);
        page.addView(bottom);

        RippleClipView queueButton = PlaylistIcon.create(getContext(), true);
        queueButton.configureRipple(true, 0.3f);
        queueButton.setX(width - queueButton.width - Ui.renderer.dp(5));
        queueButton.setY(Ui.renderer.dp(5));
        queueButton.setRippleListener(new RepeatableTask() {
            @Override
            public void execute(boolean fromQueue) {
                openDrawer();
            }
        });
        page.addView(queueButton);
        return page;
    }

    /**
     * Moves the strip to the tab and shows its page.
     */
    public void selectTab(int tab) {
        strip.setPos(tab);
        showPage(tab);
    }

    /**
     * A screen that is left closes its open search or selection bar; the screen shown again gets
     * its scroll position back. A tab without a page leaves the page shown.
     */
    void showPage(int tab) {
        reset();
        if (tab == selectedTab || pages[tab] == null)
            return;

        RippleLayout old = pages[selectedTab];
        if (old instanceof BaseScreen)
            ((BaseScreen) old).onHidden();
        old.setVisibility(GONE);

        selectedTab = tab;
        pages[tab].setVisibility(VISIBLE);
        if (pages[tab] instanceof BaseScreen)
            ((BaseScreen) pages[tab]).onShown(true);
    }

    /**
     * Closes the file view of showFile; the tab's page shows again.
     */
    public void reset() {
        if (fileView != null) {
            removeView(fileView);
            fileView = null;
            pages[selectedTab].setVisibility(VISIBLE);
        }
    }

    /**
     * Shows the files of the file's folder in place of the page, the file itself marked and
     * scrolled to. It stays until reset or another tab; Back runs what the caller queued.
     */
    public void showFile(String path) {
        reset();
        File file = new File(path);
        String[] names = file.getParentFile() == null ? null : file.getParentFile().list();
        if (names == null)
            names = new String[]{file.getName()};
        Arrays.sort(names, String.CASE_INSENSITIVE_ORDER);
        final String[] files = names;
        final int marked = Arrays.asList(files).indexOf(file.getName());

        fileView = new RippleLayout(getContext(), width, pageHeight);
        fileView.setY(pageTop);
        fileView.setBackgroundColor(ScreenBackground.fillColor);

        TextLabel folder = TextItem.create(getContext(), String.valueOf(file.getParent()), Ui.renderer.dp(16));
        folder.label.setColor(0x99ffffff);
        folder.setX(Ui.renderer.dp(15));
        folder.setY((Ui.renderer.dp(50) - folder.height) / 2);
        if (folder.width > width - Ui.renderer.dp(30))
            folder.setSize(width - Ui.renderer.dp(30), folder.height);
        fileView.addView(folder);

        ListView list = new ListView(getContext());
        list.setLayoutParams(new FrameLayout.LayoutParams(width, pageHeight - Ui.renderer.dp(50)));
        list.setY(Ui.renderer.dp(50));
        list.setDivider(null);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return files.length;
            }

            @Override
            public Object getItem(int position) {
                return files[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextLabel name = TextItem.create(parent.getContext(), files[position], Ui.renderer.dp(16));
                name.label.setColor(position == marked ? 0xffEA816E : 0x88ffffff);
                name.setClickable(false);
                name.setX(Ui.renderer.dp(15));
                name.setY(Ui.renderer.dp(12));
                RippleLayout row = new RippleLayout(parent.getContext());
                row.setLayoutParams(new AbsListView.LayoutParams(width, Ui.renderer.dp(44)));
                row.addView(name);
                return row;
            }
        });
        list.setSelection(Math.max(0, marked - 3));
        fileView.addView(list);

        pages[selectedTab].setVisibility(GONE);
        addView(fileView);
    }

    /**
     * A panel opens over the player: the player is captured in snapshot and shown as that
     * picture until onPanelClosed.
     */
    public void onPanelOpened() {
        showOverlay();
    }

    public void onPanelClosed() {
        hideOverlay();
    }

    public void animateTo(float alpha, boolean redraw) {
        setLayerAlpha(alpha, redraw);
    }

    /**
     * Back closes the drawer again.
     */
    public void openDrawer() {
        if (drawer.opened)
            return;
        drawer.slideTo(width - drawer.width, true);
        Ui.taskQueue.enqueue(new RepeatableTask() {
            @Override
            public void execute(boolean fromQueue) {
                drawer.slideTo(width, false);
            }
        });
    }

    /**
     * Closes the drawer for a choice made in it. The slide closes an open search of the drawer
     * (its task is run), so the drawer's own task is then the last one and is dropped.
     */
    public void closeDrawer() {
        if (drawer.opened) {
            drawer.slideTo(width, false);
            Ui.taskQueue.removeLast();
        }
    }
}
