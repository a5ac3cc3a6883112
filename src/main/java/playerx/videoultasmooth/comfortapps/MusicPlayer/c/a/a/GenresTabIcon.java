// Placeholder art: the genres tab of the strip, an orange rounded square that says "Genres"; as the header artwork of the genres page it is plain.
package playerx.videoultasmooth.comfortapps.MusicPlayer.c.a.a;

import android.content.Context;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.PlaceholderIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;

public class GenresTabIcon extends PlaceholderIcon {

	public GenresTabIcon(int width, int height, int translateX, int translateY) {
		super(width, height, translateX, translateY, 50f, 50f, 0xFFFF9800, roundRect(10f, 10f, 40f, 40f, 5f));
	}

	@Override
	protected String word() {
		return "Genres";
	}

	public static RippleClipView create(Context context, boolean clipped) {
		return artwork(context, clipped, new GenresTabIcon(Ui.renderer.dp(50), Ui.renderer.dp(50), 0, 0));
	}

}
