// Placeholder art: the artists tab of the strip, a blue rounded square that says "Artists"; as the header artwork of the artists page and of the song and album option panels it is plain.
package playerx.videoultasmooth.comfortapps.MusicPlayer.c.a.a;

import android.content.Context;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.PlaceholderIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;

public class ArtistsTabIcon extends PlaceholderIcon {

	public ArtistsTabIcon(int width, int height, int translateX, int translateY) {
		super(width, height, translateX, translateY, 50f, 50f, 0xFF2196F3, roundRect(10f, 10f, 40f, 40f, 5f));
	}

	@Override
	protected String word() {
		return "Artists";
	}

	public static RippleClipView create(Context context, boolean clipped) {
		return artwork(context, clipped, new ArtistsTabIcon(Ui.renderer.dp(50), Ui.renderer.dp(50), 0, 0));
	}

}
