package playerx.videoultasmooth.comfortapps.adds;

public class AppConstants {

    public static boolean adsEnabled = true;

    public static String developerUrl = "https://play.google.com/store/apps/developer?id=SampleStudio";
    public static String privacyPolicyUrl = "https://sites.google.com/view/samplestudio/home";


    /**
     * StartAd and EndAd act only when banner and native differ. The default is banner-only with
     * interstitials off.
     */
    public static boolean bannerEnabled = true;
    public static boolean interstitialEnabled = false;
    public static boolean nativeEnabled = false;

    /**
     * facebookEnabled and admobEnabled are replaced from the remote config ("isfb", "isadmob").
     * admobEnabled gates the AdMob interstitial set up then, so it starts off like interstitials.
     * installedFromPlayStore is set by ApplicationFile.onCreate. facebookBannerEnabled turns on the
     * folder search's banner.
     */
    public static boolean facebookEnabled = true;
    public static boolean admobEnabled = false;
    public static boolean installedFromPlayStore = false;
    public static boolean facebookBannerEnabled = true;



}
