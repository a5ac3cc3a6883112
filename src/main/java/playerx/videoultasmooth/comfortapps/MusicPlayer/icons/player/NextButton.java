// Placeholder art: the next-song button, the mirror of PreviousButton, a red rounded square that says "Next".
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.player;

import android.content.Context;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.PlaceholderIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;

public class NextButton extends PlaceholderIcon {

	public NextButton(int width, int height, int translateX, int translateY) {
		// This uses PreviousButton's 50 by 64 box, inset a fifth on each axis. The red fill gives
		// 244*299+67*587+54*114 = 118441, which is under 150000, so the word is white.
		super(width, height, translateX, translateY, 50f, 64f, 0xFFF44336, roundRect(10f, 12.8f, 40f, 51.2f, 5f));
	}

	@Override
	protected String word() {
		// The text starts at half the shape's height and shrinks if "Next" would be wider than 90%
		// of the shape.
		return "Next";
	}

	public static RippleClipView create(Context context, boolean clipped) {
		// Clip, unlike artwork, leaves plain false, so the word shows.
		return clip(context, clipped, new NextButton(Ui.renderer.dp(50), Ui.renderer.dp(64), 0, 0));
	}

}
