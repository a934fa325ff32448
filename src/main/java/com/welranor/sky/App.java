/*
 * Application subclass that keeps itself in a static field and, at startup, installs an
 * EventTracker for analytics and passes itself to InstallReferrerTracker.
 */
package com.welranor.sky;

import android.app.Application;

import com.google.gson.Gson;

import analytics.Analytics;
import app.config.AppConfig;
import app.util.EventTracker;

public class App extends Application {
    public static App instance;
    /**
     * Both start empty; sign-in writes INVITE_CODE and sky_sendUID writes UID, as GameEventsTest
     * shows.
     */
    public static String INVITE_CODE = "";
    public static String UID = "";

    public static Gson getGson() {
        return AppConfig.gson;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Analytics.setTracker(new EventTracker());
        InstallReferrerTracker.getInstance().init(this);
    }
}
