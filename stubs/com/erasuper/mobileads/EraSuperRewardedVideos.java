// Stand-in for the ad SDK's rewarded videos: not the real SDK; it has no ads and keeps what it is given.
package com.erasuper.mobileads;

import com.base.IPublic;

public class EraSuperRewardedVideos {
    public static String shownEntry;

    public static void setGameRewardedVideoListener(IPublic listener) {
    }

    public static boolean hasRewardedVideo(String entry) {
        return false;
    }

    public static void showRewardedVideo(String entry) {
        shownEntry = entry;
    }
}
