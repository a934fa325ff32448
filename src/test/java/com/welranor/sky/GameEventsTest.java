/*
 * Checks that event calls from the game reach MobclickAgent in order, that sign-in keeps the
 * invite code and signs in with its hash, that error reports are deduplicated by their text, and
 * that the user id reaches billing.
 */
package com.welranor.sky;

import static org.junit.Assert.*;

import com.appsflyer.billing.BillingSdk;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;

import java.util.Collections;

public class GameEventsTest extends SkyTest {

    @Test
    public void eventsFromTheGameReachTheTracker() {
        UnityPlayerActivity activity = launch();
        // The shared call list is cleared so that indexes 0 to 2 match these calls.
        MobclickAgent.calls.clear();
        activity.sky_onEvent("level_up");
        activity.sky_onEventParam("shop", "sword");
        activity.sky_onEvent("buy", Collections.singletonMap("item", "gem"));
        activity.sky_onEventValue("coins", 7);
        assertEquals("level_up", MobclickAgent.calls.get(0).id);
        assertEquals("sword", MobclickAgent.calls.get(1).label);
        assertEquals("gem", MobclickAgent.calls.get(2).map.get("item"));
        assertEquals(7, calls("onEventValue").get(0).value);

        activity.sky_onProfileSignIn("INV1");
        assertEquals("INV1", App.INVITE_CODE);
        // INV1 hashes to 2252416, so that text is the signed-in id.
        assertEquals(String.valueOf("INV1".hashCode()), calls("onProfileSignIn").get(0).id);
    }

    @Test
    public void errorIsReportedOncePerVersion() {
        UnityPlayerActivity activity = launch();
        // The same text twice is reported once, and a new text is reported again.
        activity.sky_reportError("boom");
        activity.sky_reportError("boom");
        assertEquals(1, calls("reportError").size());
        activity.sky_reportError("other");
        assertEquals(2, calls("reportError").size());
    }

    @Test
    public void userIdIsKeptAndGivenToBilling() {
        UnityPlayerActivity activity = launch();
        activity.sky_sendUID("u-42");
        idle();
        assertEquals("u-42", App.UID);
        assertEquals("u-42", BillingSdk.uid);
    }
}
