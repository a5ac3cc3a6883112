// Placeholder art: the theme accent, a deep orange that tells it apart.
package playerx.videoultasmooth.comfortapps.MusicPlayer.graphics.themed.colors;

/**
 * Theme colours; only the accent is read.
 */
public class ThemeColors {

	public static int accent = 0xFFFF5722;

}
