// Stand-in: the first tab glyph of the carousel, drawn as a purple rounded square until the real artwork exists.
package playerx.videoultasmooth.comfortapps.MusicPlayer.c.a.a;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.PlaceholderIcon;

public class HomeIcon extends PlaceholderIcon {

	public HomeIcon(int width, int height, int translateX, int translateY) {
		super(width, height, translateX, translateY, 50f, 50f, 0xFF9C27B0, roundRect(10f, 10f, 40f, 40f, 5f));
	}

}
