// Stand-in for the ad SDK's native ads: not the real SDK; it has no ads and keeps what it is given.
package com.erasuper.nativeads;

import com.base.IPublic;

public class EraSuperNative {
    public static String shownEntry;

    public static void setGameNativeListener(IPublic listener) {
    }

    public static boolean hasNativeAd(String entry) {
        return false;
    }

    public static void showNativeAdFixed(String entry, int right, float bottom) {
        shownEntry = entry;
    }

    public static void closeNativeAd(String entry) {
    }
}
