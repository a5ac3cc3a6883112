// Stand-in for the Audience Network SDK's AdSize (not served by any registry): the banner size constant.
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_320_50 = new AdSize();

    private AdSize() {
    }
}
