/*
 * Callbacks for interstitial ad events, each given the entry it belongs to: load, failure with
 * code and message, show, click and dismissal.
 */
package com.branelin;

import com.base.IPublic;

public interface BraneLinInterstitialAdListener extends IPublic {
    void onInterstitialLoaded(String entry, String adResponse);

    void onInterstitialFailed(String entry, int code, String message);

    void onInterstitialShown(String entry, String adResponse);

    void onInterstitialClicked(String entry, String adResponse);

    void onInterstitialDismissed(String entry, String adResponse);
}
