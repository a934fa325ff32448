/*
 * Checks that Analytics events and timers reach the tracker, that a timer reports once and is then
 * spent, and that a timer past its limit reports nothing.
 */
package com.welranor.sky;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.SystemClock;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import analytics.Analytics;

public class AnalyticsTest extends SkyTest {

    @Test
    public void eventsAndTimersGoThroughTheTracker() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Analytics.onEvent(context, "start");
        Analytics.onEvent(context, "shop", "sword");
        assertEquals(2, calls("onEvent").size());

        Analytics.startTimer(context, "load");
        // Sleeping 20 ms makes the reported value at least 20.
        Thread.sleep(20);
        Analytics.reportTimer(context, "load");
        assertEquals(1, calls("onEventValue").size());
        assertTrue(calls("onEventValue").get(0).value >= 20);
        // A second report without a new start adds nothing.
        Analytics.reportTimer(context, "load");
        assertEquals(1, calls("onEventValue").size());

        Analytics.startTimer(context, "slow");
        Thread.sleep(1100);
        // After 1100 ms with a limit of 1 nothing is reported, and the following reportTimer finds
        // no timer either.
        Analytics.reportTimerWithin(context, "slow", 1);
        Analytics.reportTimer(context, "slow");
        assertEquals(1, calls("onEventValue").size());
    }
}
