/*
 * Builds a dimmed overlay that holds a rounded panel and fades in over 200 ms. The panel shows the
 * genre artwork as its header, the genre name and a song list. The list's anonymous adapter reads
 * the genre fields back from this view each time it asks for them. It also calls showOverlay when
 * a song menu opens and hideOverlay when it closes.
 */
package playerx.videoultasmooth.comfortapps.Views.playlists.genres.songs;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.ListView;

import playerx.videoultasmooth.comfortapps.MusicPlayer.c.a.a.AlbumsTabIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.menu.NoteIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.TextItem;
import playerx.videoultasmooth.comfortapps.Views.dialogs.MenuDialog.RoundedPanel;
import playerx.videoultasmooth.comfortapps.Views.ripple.AnimationConfig;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;
import playerx.videoultasmooth.comfortapps.Views.ripple.TextLabel;

/**
 * Full-screen panel of one genre's songs over a dimmed backdrop; a tap on a song plays the genre
 * from it. genreInfo[0] is the genre's name, genreInfo[1] its MediaStore id.
 */
public class GenreSongsPanel extends RippleLayout {

    String[] genreInfo;
    RoundedPanel contentPanel;

    public GenreSongsPanel(Context context, int width, int height, String[] genreInfo) {
        super(context, width, height);
        enableLayering();
        // An alpha of 0x7f is 127 of 255, so the backdrop is about half opaque black.
        setBackgroundColor(Color.argb(0x7f, 0, 0, 0));
        this.genreInfo = genreInfo;

        // The panel width comes from the screen width, not the width argument, while its height
        // comes from the height argument. Both are 30 scaled units smaller.
        contentPanel = new RoundedPanel(context, Ui.renderer.screenWidth - Ui.renderer.dp(30), height - Ui.renderer.dp(30), NoteIcon.fillColor);
        contentPanel.centerAt(width, height);
        addView(contentPanel);

        RippleClipView artwork = AlbumsTabIcon.create(context, true);
        contentPanel.addHeader(artwork);

        TextLabel title = TextItem.create(context, genreInfo[0], Ui.renderer.dp(18));
        title.alignTo(artwork);
        // The title starts 10 scaled units to the right of the artwork's width.
        title.setX(artwork.width + Ui.renderer.dp(10));
        contentPanel.addView(title);

        ListView listView = new ListView(context);
        // The list is 52 scaled units shorter than the panel and starts 52 units down, which keeps
        // the header row clear.
        listView.setLayoutParams(new FrameLayout.LayoutParams(contentPanel.width, contentPanel.height - Ui.renderer.dp(52)));
        listView.setY(Ui.renderer.dp(52));
        listView.setDivider(null);
        listView.setBackgroundColor(NoteIcon.fillColor);
        // Built after genreInfo is set: the adapter's constructor reads the genre id.
        GenreSongAdapter songAdapter = new GenreSongAdapter() {
            @Override
            public String getGenreId() {
                return GenreSongsPanel.this.genreInfo[1];
            }

            @Override
            public String getGenreName() {
                return GenreSongsPanel.this.genreInfo[0];
            }

            @Override
            public String[] getGenreInfo() {
                return GenreSongsPanel.this.genreInfo;
            }

            @Override
            public int getItemWidth() {
                return contentPanel.width;
            }

            @Override
            public void onMenuOpened() {
                showOverlay();
            }

            @Override
            public void onMenuClosed() {
                hideOverlay();
            }
        };
        listView.setAdapter(songAdapter);
        // Index 0 puts the list first in the panel's drawing order, so the header and title drawn
        // after it stay on top.
        contentPanel.addView(listView, 0);

        // Alpha is set to 0 first because an ObjectAnimator given a single value starts from the
        // current alpha; without this the fade would start at full opacity.
        setAlpha(0);
        AnimatorSet showAnimator = new AnimatorSet();
        showAnimator.setInterpolator(AnimationConfig.interpolator);
        showAnimator.setDuration(200);
        showAnimator.playTogether(ObjectAnimator.ofFloat(this, "Alpha", 1));
        showAnimator.start();
    }
}
