package playerx.videoultasmooth.comfortapps.Views.playlists;

import android.content.Context;

import playerx.videoultasmooth.comfortapps.Views.ripple.RippleLayout;

/**
 * A library screen (artists, albums, genres, playlists). The view that switches the screens calls
 * the two hooks.
 */
public class BaseScreen extends RippleLayout {

    /**
     * No screen reads the fourth size back (ArtistListView passes it on as dp30).
     */
    public BaseScreen(Context context, int width, int height, int padding) {
        super(context, width, height);
    }

    /**
     * The screen is shown again; with closeOverlays an open search or selection bar is closed.
     */
    public void onShown(boolean closeOverlays) {
    }

    /**
     * Another tab is shown in place of this screen.
     */
    public void onHidden() {
    }
}
