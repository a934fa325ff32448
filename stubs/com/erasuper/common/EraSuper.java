// Stand-in for the ad SDK's entry point: not the real SDK; it has no ads and keeps what it is given.
package com.erasuper.common;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

public class EraSuper {

    public interface AdsEventInterface {
        void onEvent(String name, Map params);
    }

    public interface OnPluginResultListener {
        void callBackToCocos(String type, String jsonInfo);
    }

    public interface InGameOnlineParamsListener {
        void onlineParamsUpdate(Map<String, String> params);
    }

    public static String adUnitId;
    public static String userId;
    public static InGameOnlineParamsListener inGameOnlineParamsListener;
    public static String lastLifecycleCall;

    private static OnPluginResultListener cocosPluginListener;

    public static void getAbSettingFromServer(String adUnitId, String userId, Context context) {
        EraSuper.adUnitId = adUnitId;
        EraSuper.userId = userId;
    }

    public static void setCocosPluginListener(OnPluginResultListener listener) {
        cocosPluginListener = listener;
    }

    public static OnPluginResultListener getCocosPluginListener() {
        return cocosPluginListener;
    }

    public static void setInGameOnlineParamsListener(InGameOnlineParamsListener listener) {
        inGameOnlineParamsListener = listener;
    }

    public static void showDebugLog(boolean isDebug) {
    }

    public static void onStart(Activity activity) {
        lastLifecycleCall = "onStart";
    }

    public static void onResume(Activity activity) {
        lastLifecycleCall = "onResume";
    }

    public static void onPause(Activity activity) {
        lastLifecycleCall = "onPause";
    }

    public static void onStop(Activity activity) {
        lastLifecycleCall = "onStop";
    }

    public static void onDestroy(Activity activity) {
        lastLifecycleCall = "onDestroy";
    }
}
