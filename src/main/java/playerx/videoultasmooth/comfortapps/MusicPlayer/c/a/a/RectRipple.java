// Placeholder art: the square ripple area of a carousel item, a plain cyan square filling the box.
package playerx.videoultasmooth.comfortapps.MusicPlayer.c.a.a;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.PlaceholderIcon;

public class RectRipple extends PlaceholderIcon {

	public RectRipple(int width, int height, int translateX, int translateY) {
		super(width, height, translateX, translateY, 50f, 50f, 0xFF00BCD4, roundRect(0f, 0f, 50f, 50f, 0f));
	}

}
