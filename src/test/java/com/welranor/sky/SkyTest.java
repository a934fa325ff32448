/*
 * Base for the Robolectric tests. Before every test it empties the Unity and Umeng stub recorders
 * and resets two static app fields, so nothing carries over between tests. The helpers drive the
 * activity through start-up, run the main looper's queue, and read back game messages, analytics
 * calls filtered by kind, and the next activity started.
 */
package com.welranor.sky;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;
import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

// Shared start for the tests: clean recorders, and the activity as Android starts it.
@RunWith(RobolectricTestRunner.class)
public abstract class SkyTest {
    protected ActivityController<UnityPlayerActivity> controller;

    @Before
    public void cleanState() {
        // JUnit runs a superclass's @Before methods ahead of a subclass's, so this cleanup happens
        // before RequestsTest opens its server.
        UnityPlayer.sentMessages.clear();
        MobclickAgent.calls.clear();
        UnityPlayerActivity.directorInitSuccess = false;
        App.INVITE_CODE = "";
    }

    protected UnityPlayerActivity launch() {
        // setup() takes the activity through create, start and resume and makes it visible. The
        // controller is kept so nextStarted can reach the same activity.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class, new Intent()).setup();
        return controller.get();
    }

    protected static void idle() {
        // Runs the tasks already queued on the main looper, so work posted there is done before
        // the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static List<String> messages() {
        List<String> out = new ArrayList<>();
        // Iterating a synchronizedList needs its lock held; index 2 of each record is the message
        // text.
        synchronized (UnityPlayer.sentMessages) {
            for (String[] m : UnityPlayer.sentMessages) {
                out.add(m[2]);
            }
        }
        return out;
    }

    protected static List<MobclickAgent.Call> calls(String kind) {
        List<MobclickAgent.Call> out = new ArrayList<>();
        // Same lock rule as messages(); the kind is the recorded method name, such as "onEvent" or
        // "onResume".
        synchronized (MobclickAgent.calls) {
            for (MobclickAgent.Call c : MobclickAgent.calls) {
                if (c.kind.equals(kind)) {
                    out.add(c);
                }
            }
        }
        return out;
    }

    protected Intent nextStarted() {
        idle();
        // Idling first lets starts posted to the main looper be recorded; Robolectric gives null
        // when no activity was started.
        return shadowOf(controller.get()).getNextStartedActivity();
    }
}
