// Stand-in for the ad SDK's banner ads: not the real SDK; it has no ads and keeps what it is given.
package com.erasuper.mobileads;

public class JDBannerManager {
    public static int position;
    public static boolean shown;

    public static void showBanner(int position) {
        JDBannerManager.position = position;
        shown = true;
    }

    public static void dismissBanner() {
        shown = false;
    }
}
