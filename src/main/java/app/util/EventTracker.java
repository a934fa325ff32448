/*
 * Thin static wrappers that pass each event straight to the Umeng MobclickAgent SDK with no
 * checks, buffering or changes, one overload per SDK call form.
 */
package app.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class EventTracker {

    public static void onEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        MobclickAgent.onEvent(context, eventId, map);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int val) {
        MobclickAgent.onEventValue(context, eventId, map, val);
    }

}
