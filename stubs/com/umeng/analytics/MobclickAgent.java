// Stand-in for the Umeng analytics agent: not the service; it sends nothing and records each call so a run can read it.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every tracking method ends in record, which appends one Call with a copy of its map to calls,
 * where a run can read what the app reported; the real Umeng agent uploads these events instead.
 */
public class MobclickAgent {
    // One record per call, in order.
    public static final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());

    public static final class Call {
        public final String kind;
        public final String id;
        public final String label;
        public final Map<String, String> map;
        public final int value;

        Call(String kind, String id, String label, Map<String, String> map, int value) {
            this.kind = kind;
            this.id = id;
            this.label = label;
            this.map = map == null ? null : Collections.unmodifiableMap(new LinkedHashMap<>(map));
            this.value = value;
        }
    }

    private static void record(String kind, String id, String label, Map<String, String> map, int value) {
        calls.add(new Call(kind, id, label, map, value));
    }

    public static void onEvent(Context context, String eventId) {
        record("onEvent", eventId, null, null, 0);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("onEvent", eventId, label, null, 0);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        record("onEvent", eventId, null, map, 0);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        record("onEventValue", eventId, null, map, value);
    }

    public static void onPause(Context context) {
        record("onPause", null, null, null, 0);
    }

    public static void onResume(Context context) {
        record("onResume", null, null, null, 0);
    }

    public static void onProfileSignIn(String userId) {
        record("onProfileSignIn", userId, null, null, 0);
    }

    public static void reportError(Context context, String error) {
        record("reportError", null, error, null, 0);
    }
}
