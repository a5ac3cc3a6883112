// Placeholder art: the back glyph of the playlist title bar, a plain teal rounded square beside the title.
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.common;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.PlaceholderIcon;

public class IconBadge extends PlaceholderIcon {

	public IconBadge(int width, int height, int translateX, int translateY) {
		super(width, height, translateX, translateY, 25f, 26f, 0xFF009688, roundRect(5f, 5.2f, 20f, 20.8f, 2.5f));
	}

}
