// Stand-in for the ad SDK's server settings: not the real SDK; it talks to no server and keeps only the ads entry.
package com.jlog;

public class AdsHostConfig {
    public static String adsEntry;

    public static void resetHost(boolean isNew) {
    }

    public static void resetModelVersion() {
    }
}
