/*
 * Defines the event-name strings as static constants, each produced once by
 * StringDecryptor.decrypt when the class is first loaded. They fall into groups: launcher, resume
 * and push events; request, impression, click and rewarded events for video; request, impression
 * and click events for interstitial and banner; plus one empty-event name and one architecture
 * name.
 */
package app.util;

import crypto.StringDecryptor;

public class EventNames {

    /**
     * Values are computed during class initialization, so an exception inside decrypt would
     * surface as a class initialization error.
     */
    public static final String initLauncherPage = StringDecryptor.decrypt(new byte[]{}, "");
    public static final String newUserInitLauncherPage = StringDecryptor.decrypt(new byte[]{}, "");
    public static final String launcherTime = StringDecryptor.decrypt(new byte[]{}, "");
    public static final String newUserOnResume = StringDecryptor.decrypt(new byte[]{}, "");
    public static final String pushClick = StringDecryptor.decrypt(new byte[]{}, "");
    public static final String pushReceiver = StringDecryptor.decrypt(new byte[]{}, "");

    public static final String emptyEvent = StringDecryptor.decrypt(new byte[]{}, "");

    public static final String videoSdkRequest = StringDecryptor.decrypt(new byte[]{}, "");
    public static final String videoSdkImpression = StringDecryptor.decrypt(new byte[]{}, "");
    public static final String videoSdkRewarded = StringDecryptor.decrypt(new byte[]{}, "");
    public static final String videoSdkClick = StringDecryptor.decrypt(new byte[]{}, "");


    public static final String interstitialSdkRequest = StringDecryptor.decrypt(new byte[]{}, "");
    public static final String interstitialSdkImpression = StringDecryptor.decrypt(new byte[]{}, "");
    public static final String interstitialSdkClick = StringDecryptor.decrypt(new byte[]{}, "");
    public static final String bannerSdkRequest = StringDecryptor.decrypt(new byte[]{}, "");
    public static final String bannerSdkImpression = StringDecryptor.decrypt(new byte[]{}, "");
    public static final String bannerSdkClick = StringDecryptor.decrypt(new byte[]{}, "");

    public static final String osArch = StringDecryptor.decrypt(new byte[]{}, "");
}
