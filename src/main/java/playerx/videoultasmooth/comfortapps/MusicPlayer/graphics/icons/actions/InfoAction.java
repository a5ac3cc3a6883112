// Placeholder art: the INFO action glyph, a plain indigo disc; its button is labelled INFO.
package playerx.videoultasmooth.comfortapps.MusicPlayer.graphics.icons.actions;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.PlaceholderIcon;

public class InfoAction extends PlaceholderIcon {

	public InfoAction(int width, int height, int translateX, int translateY) {
		super(width, height, translateX, translateY, 50f, 50f, 0xFF3F51B5, disc(25f, 25f, 15f));
	}

}
