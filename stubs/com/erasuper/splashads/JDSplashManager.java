// Stand-in for the ad SDK's splash ads: not the real SDK; it has no ads and keeps what it is given.
package com.erasuper.splashads;

import android.content.Context;

import com.base.IPublic;

public class JDSplashManager {
    public static IPublic adListener;
    public static Context initContext;

    public static void init(Context context) {
        initContext = context;
    }

    public static boolean hasSplash() {
        return false;
    }

    public static void showSplash(Context context) {
    }
}
