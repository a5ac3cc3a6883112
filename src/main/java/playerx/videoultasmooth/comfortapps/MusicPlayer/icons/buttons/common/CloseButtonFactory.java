// Placeholder art: the header-left glyph, a plain yellow rounded square; it has no action.
package playerx.videoultasmooth.comfortapps.MusicPlayer.icons.buttons.common;

import android.content.Context;

import playerx.videoultasmooth.comfortapps.MusicPlayer.icons.PlaceholderIcon;
import playerx.videoultasmooth.comfortapps.MusicPlayer.linedeer.player.Ui;
import playerx.videoultasmooth.comfortapps.Views.ripple.RippleClipView;

public class CloseButtonFactory extends PlaceholderIcon {

	public CloseButtonFactory(int width, int height, int translateX, int translateY) {
		// The 40 by 40 unit box is scaled to width/40 and height/40, and the square keeps an
		// 8-unit margin. At 80 by 80 pixels the scale is 2, so the square spans 16 to 64 with
		// 8-pixel corners.
		super(width, height, translateX, translateY, 40f, 40f, 0xFFFFEB3B, roundRect(8f, 8f, 32f, 32f, 4f));
	}

	public static RippleClipView create(Context context, boolean clipped) {
		// Ui.renderer must already be set, since both sides pass through dp(40). No word is drawn
		// because word() is not overridden.
		return clip(context, clipped, new CloseButtonFactory(Ui.renderer.dp(40), Ui.renderer.dp(40), 0, 0));
	}

}
