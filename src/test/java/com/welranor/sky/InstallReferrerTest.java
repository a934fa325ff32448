package com.welranor.sky;

import static org.junit.Assert.*;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.ReferrerDetails;

import org.junit.Test;

public class InstallReferrerTest extends SkyTest {

    @Test
    public void referrerIsReportedSavedCutAndHandedToTheGame() {
        UnityPlayerActivity activity = launch();
        assertEquals("", activity.sky_getAdWords());

        StringBuilder referrer = new StringBuilder("utm_source=ads&utm_campaign=");
        while (referrer.length() < 1100) {
            referrer.append('x');
        }
        InstallReferrerClient.testReferrer = new ReferrerDetails(referrer.toString(), 1L, 0L);
        InstallReferrerTracker.getInstance().init(activity);

        String kept = referrer.substring(0, 1024);
        assertEquals(kept, activity.sky_getAdWords());
        assertTrue(messages().contains(kept));
        assertNotNull(calls("onEvent").get(calls("onEvent").size() - 1).map);
        activity.sky_clearAdWords();
        assertEquals("", activity.sky_getAdWords());
    }

    @Test
    public void referrerWithoutTimestampsIsNotSaved() {
        UnityPlayerActivity activity = launch();
        InstallReferrerClient.testReferrer = new ReferrerDetails("utm_source=ads", 0L, 0L);
        InstallReferrerTracker.getInstance().init(activity);
        assertEquals("", activity.sky_getAdWords());
        assertFalse(messages().contains("utm_source=ads"));
    }
}
