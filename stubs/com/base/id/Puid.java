// Stand-in for the ad SDK's install id: not the real SDK; it makes a random id once and keeps it for the install.
package com.base.id;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class Puid {
    private static final String PREFS_NAME = "stub_ad_sdk_puid";
    private static final String KEY_PUID = "puid";

    public static synchronized String getPuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String puid = prefs.getString(KEY_PUID, null);
        if (puid == null) {
            puid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_PUID, puid).apply();
        }
        return puid;
    }
}
