/*
 * Returns the text's first character as a string; null or empty text gives "u".
 */
package playerx.videoultasmooth.comfortapps.Views.ripple;

public class FirstLetter{
	public static String firstCharOf(String text){
		if (text == null || text.length() == 0)
			text = "unknown";
		return text.substring(0, 1);
	}
}
