// Stand-in: the albums and playlist header glyph, drawn as a green disc until the real artwork exists.
package playerx.videoultasmooth.comfortapps.MusicPlayer.c.a.a;

import android.content.Context;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.PlaceholderIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;

public class AvatarView extends PlaceholderIcon {

	public AvatarView(int width, int height, int translateX, int translateY) {
		super(width, height, translateX, translateY, 50f, 50f, 0xFF4CAF50, disc(25f, 25f, 15f));
	}

	public static RippleClipView create(Context context, boolean clipped) {
		return clip(context, clipped, new AvatarView(Ui.renderer.dp(50), Ui.renderer.dp(50), 0, 0));
	}

}
