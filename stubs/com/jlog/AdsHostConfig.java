// Stand-in for the ad SDK's server settings: not the real SDK; it talks to no server and keeps what it is given.
package com.jlog;

public class AdsHostConfig {
    public static String adsEntry;
    public static boolean hostReset;
    public static boolean hostIsNew;
    public static boolean modelVersionReset;

    public static void resetHost(boolean isNew) {
        hostReset = true;
        hostIsNew = isNew;
    }

    public static void resetModelVersion() {
        modelVersionReset = true;
    }
}
