/*
 * Holds app-wide static values: the share message, two store page links, and mutable fields that
 * screens set and read to pass state between them, such as the chosen folder, the chosen video
 * path and its list position.
 */
package playerx.videoultasmooth.comfortapps;

public class AppConstants {
    public static String DEVELOPER_URL = "https://play.google.com/store/apps/developer?id=ExampleDeveloper";
    public static int originalSizeTrimmed;
    public static int barToggleState;
    public static int fullScreenTrimmed;
    public static int screenLockState;
    public static int pausedByUser;
    public static int selectedPosition;
    public static String selectedVideoPath;
    public static String selectedPath;
    public static String SHARE_TEXT = "Hey! Check Out HD Video Player,HD Video Player App Definitely Your Best Partner When Enjoying Movie and Music!!!";
    public static String APP_URL="https://play.google.com/store/apps/details?id=playerx.videoultasmooth.comfortapps";
}
