// Stand-in for the security SDK's state: not the SDK; it keeps the flags the requests set.
package com.pgl.sys.ces;

import java.util.UUID;

public class c_2 {
    public static boolean c;
    public static boolean d;

    private static final String APP_KEY = "sky-stand-in";
    private static final String DEVICE_ID = UUID.randomUUID().toString();

    // The app key the SDK was set up with.
    public static String b() {
        return APP_KEY;
    }

    // The device id, made once per run.
    public static String c() {
        return DEVICE_ID;
    }
}
