// Placeholder art: the glyph at the left of the search and selection bars, a plain brown rounded square; it has no action.
package playerx.videoultasmooth.comfortapps.MusicPlayer.graphics.controls.icons;

import android.content.Context;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.PlaceholderIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;

public class MenuButtonFactory extends PlaceholderIcon {

	public MenuButtonFactory(int width, int height, int translateX, int translateY) {
		super(width, height, translateX, translateY, 50f, 50f, 0xFF795548, roundRect(10f, 10f, 40f, 40f, 5f));
	}

	public static RippleClipView create(Context context, boolean clipped) {
		return clip(context, clipped, new MenuButtonFactory(Ui.renderer.dp(50), Ui.renderer.dp(50), 0, 0));
	}

}
