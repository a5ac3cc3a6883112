package playerx.videoultasmooth.comfortapps.Views.albums;

import android.content.Context;

import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.artistoptions.ArtistSongsPanel;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;

/**
 * An album's songs (AlbumAdapter row: {name, album id, songs, letter, art}), shown as the artist
 * panel shows an artist's; the menu button opens the album menu.
 */
public class AlbumSongsPanel extends ArtistSongsPanel {

    public AlbumSongsPanel(Context context, int width, int height, String[] album) {
        super(context, width, height, album);
    }

    @Override
    protected String getKeyColumn() {
        return "album_id";
    }

    @Override
    protected String getQueueTitle() {
        return "ALBUM : " + info[0];
    }

    @Override
    protected RippleLayout createMenu() {
        AlbumMenuPanel menu = new AlbumMenuPanel(getContext(), Ui.renderer.screenWidth, Ui.renderer.screenHeight, info);
        menu.returnToList = true;
        return menu;
    }
}
