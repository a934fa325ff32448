// Stand-in for the ad SDK's interstitial ads: not the real SDK; it has no ads and keeps what it is given.
package com.erasuper.mobileads;

public class EraSuperInterstitial {

    public interface InterstitialAdListener {
        void onInterstitialLoaded(EraSuperInterstitial interstitial);

        void onInterstitialFailed(EraSuperInterstitial interstitial, EraSuperErrorCode errorCode);

        void onInterstitialShown(EraSuperInterstitial interstitial);

        void onInterstitialClicked(EraSuperInterstitial interstitial);

        void onInterstitialDismissed(EraSuperInterstitial interstitial);
    }

    private static final EraSuperInterstitial INSTANCE = new EraSuperInterstitial();

    public static InterstitialAdListener gameInterstitialListener;

    private String currentTryToShowGameEntry;

    public static void setGameInterstitialListener(InterstitialAdListener listener) {
        gameInterstitialListener = listener;
    }

    public static boolean hasInterstitial(String entry) {
        return false;
    }

    public static void ShowInterstitial(String entry) {
        INSTANCE.currentTryToShowGameEntry = entry;
        if (gameInterstitialListener != null) {
            gameInterstitialListener.onInterstitialFailed(INSTANCE, EraSuperErrorCode.NO_FILL);
        }
    }

    public String getCurrentTryToShowGameEntry() {
        return currentTryToShowGameEntry;
    }

    public Object getLastAdResponse() {
        return null;
    }
}
