/*
 * Tests that the install referrer answered by the Play Store service is saved, cut to 1024
 * characters, sent to the game and reported as an event, and that a referrer whose two timestamps
 * are both zero is dropped. The helper installs a store package, declares its referrer service and
 * binds a binder that answers with the given values before it starts the tracker.
 */
package com.welranor.sky;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.junit.Test;

public class InstallReferrerTest extends SkyTest {

    // Stands in for the Play Store's referrer service, which these machines lack.
    private void playStoreAnswers(UnityPlayerActivity activity, String referrer, long clickSeconds, long installSeconds) {
        ComponentName service = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo store = new PackageInfo();
        store.packageName = service.getPackageName();
        store.setLongVersionCode(80837300);
        shadowOf(activity.getPackageManager()).installPackage(store);
        shadowOf(activity.getPackageManager()).addServiceIfNotPresent(service);
        // Declares the service with its bind action, so a bind with that action resolves to it.
        shadowOf(activity.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));

        IGetInstallReferrerService.Stub binder = new IGetInstallReferrerService.Stub() {
            {
                // attachInterface makes queryLocalInterface return this object, so a caller in the
                // same process uses it directly rather than through a parcel proxy.
                attachInterface(this, IGetInstallReferrerService.class.getName());
            }

            @Override
            public Bundle c(Bundle request) {
                Bundle answer = new Bundle();
                answer.putString("install_referrer", referrer);
                answer.putLong("referrer_click_timestamp_seconds", clickSeconds);
                answer.putLong("install_begin_timestamp_seconds", installSeconds);
                return answer;
            }
        };
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(service, binder);
        // init runs after the binding exists, and the main looper is then idled.
        InstallReferrerTracker.getInstance().init(activity);
        idle();
    }

    @Test
    public void referrerIsReportedSavedCutAndHandedToTheGame() {
        UnityPlayerActivity activity = launch();
        // Before any referrer is saved, the game gets an empty string.
        assertEquals("", activity.sky_getAdWords());

        // The prefix is 28 characters and is padded with x up to 1100, so 76 characters must be
        // cut off.
        StringBuilder referrer = new StringBuilder("utm_source=ads&utm_campaign=");
        while (referrer.length() < 1100) {
            referrer.append('x');
        }
        playStoreAnswers(activity, referrer.toString(), 1L, 0L);

        String kept = referrer.substring(0, 1024);
        // The saved referrer, and the one sent to the game, is the first 1024 characters.
        assertEquals(kept, activity.sky_getAdWords());
        assertTrue(messages().contains(kept));
        assertNotNull(calls("onEvent").get(calls("onEvent").size() - 1).map);
        activity.sky_clearAdWords();
        assertEquals("", activity.sky_getAdWords());
    }

    @Test
    public void referrerWithoutTimestampsIsNotSaved() {
        UnityPlayerActivity activity = launch();
        // With both timestamps zero nothing is saved or sent, unlike the click time of 1 above.
        playStoreAnswers(activity, "utm_source=ads", 0L, 0L);
        assertEquals("", activity.sky_getAdWords());
        assertFalse(messages().contains("utm_source=ads"));
    }
}
