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



}
