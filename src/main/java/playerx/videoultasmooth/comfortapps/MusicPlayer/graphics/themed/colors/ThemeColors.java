// Stand-in: the theme accent, a deep orange that tells it apart, until the real theme colours exist.
package playerx.videoultasmooth.comfortapps.MusicPlayer.graphics.themed.colors;

import playerx.videoultasmooth.comfortapps.Views.ripple.RippleItem;

/**
 * Theme colours; only the accent is read.
 */
public class ThemeColors extends RippleItem {

	public static int accent = 0xFFFF5722;

}
