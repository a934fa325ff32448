// Stand-in for the UT device-id library: not the library; it makes one random id per install and keeps it in SharedPreferences.
package com.ut.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UTDevice {
    public static final String PREFS_NAME = "utdevice_stub";
    public static final String KEY_UTDID = "utdid";

    public static synchronized String getUtdid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_UTDID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UTDID, id).commit();
        }
        return id;
    }
}
