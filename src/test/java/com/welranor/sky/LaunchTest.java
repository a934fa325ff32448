/*
 * Drives a full launch and teardown of UnityPlayerActivity and checks what the game and helpers
 * see along the way: the splash overlay, lifecycle messages, the billing listener, the network
 * receiver, push extras and the splash timer event. A second test pins the preference fallback for
 * keys read with another type.
 */
package com.welranor.sky;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.ViewGroup;

import com.appsflyer.billing.BillingSdk;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.util.AppHelper;
import util.SystemHelper;

public class LaunchTest extends SkyTest {

    /**
     * Matches by identity, since the shadow keeps the receiver objects themselves.
     */
    private boolean registered(Object receiver) {
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.getBroadcastReceiver() == receiver) {
                return true;
            }
        }
        return false;
    }

    // The lifecycle types are hidden strings, so each reads as an empty message.
    private static long lifecycleMessages() {
        return messages().stream().filter(String::isEmpty).count();
    }

    @Test
    public void launchShowsOverlayTellsTheGameAndCleansUp() {
        controller = Robolectric.buildActivity(UnityPlayerActivity.class, new Intent().putExtra("", "push-7")).setup();
        UnityPlayerActivity activity = controller.get();
        // Prints each message sent to the game so it shows in test output; it asserts nothing.
        for (String[] m : UnityPlayer.sentMessages) {
            System.out.println("game <- [" + String.join("] [", m) + "]");
        }
        assertNotNull(App.instance);
        // The UnityPlayer is the first child of the content view and holds one child, the overlay,
        // which has a background.
        ViewGroup unity = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(unity instanceof UnityPlayer);
        assertEquals(1, unity.getChildCount());
        assertNotNull(unity.getChildAt(0).getBackground());
        // Launch sends two lifecycle messages, and pause, stop and destroy add three more, five in
        // all.
        assertEquals(2, lifecycleMessages());
        assertSame(activity, BillingSdk.listener);
        assertTrue(registered(activity.networkChangedReceiver));
        assertTrue(calls("onEvent").stream().anyMatch(c -> c.label != null && c.label.endsWith(Build.MODEL)));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("push-7")));
        activity.onNewIntent(new Intent().putExtra("", "push-8"));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("push-8")));

        // Calling onReceive directly must make the current availability the last message.
        activity.networkChangedReceiver.onReceive(activity, new Intent());
        assertEquals(String.valueOf(AppHelper.isNetworkAvailable(activity)), messages().get(messages().size() - 1));

        // After 11 seconds on the main looper the overlay is gone, but no timed event is reported
        // until the splash page is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(0, unity.getChildCount());
        assertTrue(calls("onEventValue").isEmpty());
        activity.sky_hideSplashPage();
        idle();
        assertEquals(1, calls("onEventValue").size());

        // Teardown must also unregister the receiver and clear the billing listener that launch
        // set to the activity.
        controller.pause().stop().destroy();
        assertEquals(5, lifecycleMessages());
        assertEquals(1, calls("onPause").size());
        assertFalse(registered(activity.networkChangedReceiver));
        assertNull(BillingSdk.listener);
    }

    @Test
    public void sharedKeysGiveTheDefaultForAnotherType() {
        UnityPlayerActivity activity = launch();
        // With int 5 under k, the boolean and string reads fall back to their defaults and the int
        // read gives 5; after storing false, the int read falls back to 0.
        SystemHelper.putAndCommitKey(activity, "k", 5);
        assertTrue(SystemHelper.getByKey(activity, "k", true));
        assertEquals("d", SystemHelper.getByKey(activity, "k", "d"));
        assertEquals(5, SystemHelper.getByKey(activity, "k", 0));
        SystemHelper.putAndCommitKey(activity, "k", false);
        assertFalse(SystemHelper.getByKey(activity, "k", true));
        assertEquals(0, SystemHelper.getByKey(activity, "k", 0));
    }
}
