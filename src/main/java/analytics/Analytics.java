/*
 * Forwards analytics events to a single replaceable EventTracker and measures how long tagged
 * operations take. Every event call goes to the delegate, and events are silently dropped while no
 * tracker is set. startTimer records a start time for a tag, and a later reportTimer or
 * reportTimerWithin turns the elapsed milliseconds into an event value for that tag. The timer map
 * is shared across threads and guarded by its own lock.
 */
package analytics;

import android.content.Context;

import app.util.EventTracker;

import java.util.HashMap;
import java.util.Map;

public class Analytics {
    /**
     * Null until setTracker is called.
     */
    private static EventTracker delegate;
    /**
     * Start times in milliseconds, keyed by tag. Calling startTimer again for the same tag
     * overwrites the earlier start.
     */
    private static final Map<String, Long> timers = new HashMap<>();

    public static void setTracker(EventTracker tracker) {
        delegate = tracker;
    }

    public static void onEvent(Context context, String event) {
        if (delegate != null) {
            delegate.onEvent(context, event);
        }
    }

    public static void onEvent(Context context, String event, String label) {
        if (delegate != null) {
            delegate.onEvent(context, event, label);
        }
    }

    public static void onEvent(Context context, String event, Map<String, String> attrMap) {
        if (delegate != null) {
            delegate.onEvent(context, event, attrMap);
        }
    }

    public static void onEventValue(Context context, String event, Map<String, String> attrMap, int value) {
        if (delegate != null) {
            delegate.onEventValue(context, event, attrMap, value);
        }
    }

    public static void startTimer(Context context, String tag) {
        synchronized (timers) {
            timers.put(tag, System.currentTimeMillis());
        }
    }

    public static void reportTimer(Context context, String tag) {
        // With no upper limit, any positive duration is reported.
        reportTimerWithin(context, tag, Integer.MAX_VALUE);
    }

    /**
     * The reported value is in milliseconds. The upper limit is maxSeconds times 1000, computed as
     * a long so it cannot overflow. For example, a start at 1000 and an end at 4500 give 3500;
     * this is reported when maxSeconds is 4 (limit 4000) and dropped when it is 3.
     */
    public static void reportTimerWithin(Context context, String tag, int maxSeconds) {
        synchronized (timers) {
            Long start = timers.get(tag);
            if (start != null) {
                long end = System.currentTimeMillis();
                int duration = (int)(end - start);
                if (duration > 0 && duration < maxSeconds * 1000L) {
                    Analytics.onEventValue(context, tag, null, duration);
                }
                // The entry is removed whether or not it was reported, so a second report without
                // a new startTimer does nothing.
                timers.remove(tag);
            }
        }
    }

}
