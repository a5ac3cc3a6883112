package playerx.videoultasmooth.comfortapps.adds;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad unit ids, filled from the remote config by ApplicationFile.loadRemoteConfig, and the promoted
 * app lists that StartAd fills and AdvAdapter shows. Until the config arrives the ids keep these
 * defaults.
 */
public class AdConfig {

    public static String adMobAppId = "";
    public static String interstitialAdId = "";
    public static String bannerAdId = "";
    public static String admobBanner2 = "";
    public static String admobNative = "";

    public static String interstitialId = "";
    public static String secondInterstitialId = "";
    public static String folderInterstitialId = "";
    public static String fbInterstitial4 = "";
    public static String fbInterstitialExtra = "";
    public static String nativeAdId = "";
    public static String nativeBannerAdId = "";
    public static String fbNativeBanner2 = "";
    public static String fbNativeBanner3 = "";
    public static String fbBanner1 = "";
    public static String fbBanner2 = "";

    public static List<String> appNames = new ArrayList<>();
    public static List<String> appIcons = new ArrayList<>();
    public static List<String> appPackages = new ArrayList<>();
}
