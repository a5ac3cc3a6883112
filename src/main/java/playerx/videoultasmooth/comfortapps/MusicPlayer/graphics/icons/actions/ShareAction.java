// Placeholder art: the SHARE action glyph, a plain light green disc; its button is labelled SHARE.
package playerx.videoultasmooth.comfortapps.MusicPlayer.graphics.icons.actions;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.PlaceholderIcon;

public class ShareAction extends PlaceholderIcon {

	public ShareAction(int width, int height, int translateX, int translateY) {
		super(width, height, translateX, translateY, 50f, 50f, 0xFF8BC34A, disc(25f, 25f, 15f));
	}

}
