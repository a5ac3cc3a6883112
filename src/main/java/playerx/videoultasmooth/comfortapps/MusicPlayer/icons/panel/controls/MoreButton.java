// Placeholder art: the glyph at the left of a queue row, a plain blue-grey rounded square beside the row's number and title.
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.panel.controls;

import android.content.Context;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.PlaceholderIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;

public class MoreButton extends PlaceholderIcon {

	public MoreButton(int width, int height, int translateX, int translateY) {
		super(width, height, translateX, translateY, 30f, 44f, 0xFF607D8B, roundRect(6f, 8.8f, 24f, 35.2f, 3f));
	}

	public static RippleClipView create(Context context, boolean clipped) {
		return clip(context, clipped, new MoreButton(Ui.renderer.dp(30), Ui.renderer.dp(44), 0, 0));
	}

}
