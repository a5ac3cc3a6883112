// Placeholder art: the albums tab of the strip, a green disc that says "Albums"; as the header artwork of the albums page and of the album, artist, genre and playlist popups it is plain.
package playerx.videoultasmooth.comfortapps.MusicPlayer.c.a.a;

import android.content.Context;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.PlaceholderIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;

public class AlbumsTabIcon extends PlaceholderIcon {

	public AlbumsTabIcon(int width, int height, int translateX, int translateY) {
		super(width, height, translateX, translateY, 50f, 50f, 0xFF4CAF50, disc(25f, 25f, 15f));
	}

	@Override
	protected String word() {
		return "Albums";
	}

	public static RippleClipView create(Context context, boolean clipped) {
		return artwork(context, clipped, new AlbumsTabIcon(Ui.renderer.dp(50), Ui.renderer.dp(50), 0, 0));
	}

}
