// Placeholder art: the round ripple area of a carousel item, whose path clips the ripple, a plain pink disc filling the box.
package playerx.videoultasmooth.comfortapps.MusicPlayer.c.a.a;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.PlaceholderIcon;

public class RoundRipple extends PlaceholderIcon {

	public RoundRipple(int width, int height, int translateX, int translateY) {
		super(width, height, translateX, translateY, 50f, 50f, 0xFFE91E63, disc(25f, 25f, 25f));
	}

}
