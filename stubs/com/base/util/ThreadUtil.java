// Stand-in for the ad SDK's thread helper: not the real SDK; it runs work on the main thread.
package com.base.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {

    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
