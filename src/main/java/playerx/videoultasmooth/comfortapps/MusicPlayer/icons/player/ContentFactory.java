// Placeholder art: the content of a dimmed popup, a plain lime rounded square.
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.player;

import android.content.Context;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.PlaceholderIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;

public class ContentFactory extends PlaceholderIcon {

	public ContentFactory(int width, int height, int translateX, int translateY) {
		// The 300 by 200 box is inset by a fifth on each axis. At 600 by 400 pixels the scale is
		// 2, giving a shape from 120,80 to 480,320 with 40-pixel corners.
		super(width, height, translateX, translateY, 300f, 200f, 0xFFCDDC39, roundRect(60f, 40f, 240f, 160f, 20f));
	}

	public static RippleClipView create(Context context, boolean clipped) {
		// Clip leaves plain false, but this icon has no word.
		return clip(context, clipped, new ContentFactory(Ui.renderer.dp(300), Ui.renderer.dp(200), 0, 0));
	}

}
