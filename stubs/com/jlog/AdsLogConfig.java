// Stand-in for the ad SDK's log settings: not the real SDK; it sends nothing and keeps what it is given.
package com.jlog;

import android.content.Context;
import android.util.Log;

import com.base.id.Puid;
import com.erasuper.common.EraSuper;

public class AdsLogConfig {
    public static String sdkVersion = "1.0.0";
    public static boolean logEnabled;
    public static EraSuper.AdsEventInterface eventInterface;
    public static String userId;
    public static String puid;

    public static void setPuid(String puid) {
        AdsLogConfig.puid = puid;
    }

    public static void updateUserId(String userId) {
        AdsLogConfig.userId = userId;
    }

    public static String getDeviceId(Context context) {
        return Puid.getPuid(context);
    }

    public static String formatAdResponse(Object adResponse) {
        return adResponse == null ? "" : adResponse.toString();
    }

    public static void log(String line) {
        if (logEnabled) {
            Log.i("AdsLogConfig", line);
        }
    }
}
