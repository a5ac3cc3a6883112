// Stand-in: the artists header glyph, drawn as a blue rounded square until the real artwork exists.
package playerx.videoultasmooth.comfortapps.MusicPlayer.c.a.a;

import android.content.Context;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.PlaceholderIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;

public class CloseButton extends PlaceholderIcon {

	public CloseButton(int width, int height, int translateX, int translateY) {
		super(width, height, translateX, translateY, 50f, 50f, 0xFF2196F3, roundRect(10f, 10f, 40f, 40f, 5f));
	}

	public static RippleClipView create(Context context, boolean clipped) {
		return clip(context, clipped, new CloseButton(Ui.renderer.dp(50), Ui.renderer.dp(50), 0, 0));
	}

}
