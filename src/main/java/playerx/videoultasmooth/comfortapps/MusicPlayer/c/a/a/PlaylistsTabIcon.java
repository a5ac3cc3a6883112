// Placeholder art: the playlists tab of the strip, a purple rounded square that says "Lists".
package playerx.videoultasmooth.comfortapps.MusicPlayer.c.a.a;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.PlaceholderIcon;

public class PlaylistsTabIcon extends PlaceholderIcon {

	public PlaylistsTabIcon(int width, int height, int translateX, int translateY) {
		super(width, height, translateX, translateY, 50f, 50f, 0xFF9C27B0, roundRect(10f, 10f, 40f, 40f, 5f));
	}

	@Override
	protected String word() {
		return "Lists";
	}

}
