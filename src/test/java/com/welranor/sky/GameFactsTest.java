/*
 * Checks the device, app and environment facts the activity hands to the game, comparing each with
 * the platform value it mirrors.
 */
package com.welranor.sky;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

import java.util.Locale;

public class GameFactsTest extends SkyTest {

    @Test
    public void deviceAndAppFacts() {
        // The model is set before launch; é lies outside printable ASCII, 0x20 to 0x7E, and is
        // dropped, giving Pixl 7.
        ShadowBuild.setModel("Pix\u00e9l 7");
        UnityPlayerActivity activity = launch();
        assertEquals(BuildConfig.VERSION_CODE, activity.sky_ver_code());
        assertEquals(Build.VERSION.SDK_INT, activity.sky_sdk_int());
        assertEquals(Build.VERSION.RELEASE, activity.sky_os_ver());
        assertEquals("Pixl 7", activity.sky_dev_model());
        assertEquals(Locale.getDefault().getCountry(), activity.sky_getCountry());
        assertEquals(activity.getResources().getConfiguration().locale.toString(), activity.sky_lang());
        assertEquals("Sky", activity.sky_getAppName());
        assertEquals(3, activity.sky_buildType());
        assertFalse(activity.sky_debug());
        // With the default active network the answer is mobile, and clearing it gives none.
        assertEquals("mobile", activity.sky_network());
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("none", activity.sky_network());
    }

    @Test
    public void idsForTheGame() {
        UnityPlayerActivity activity = launch();
        String umid = activity.sky_umid();
        assertFalse(umid.isEmpty());
        // A second call must return the same umid.
        assertEquals(umid, activity.sky_umid());
        assertNotNull(activity.sky_aid());
        assertNotNull(activity.sky_idfa());
        assertNotNull(activity.sky_getFirebaseToken());
    }

    @Test
    public void environmentChecks() {
        UnityPlayerActivity activity = launch();
        assertTrue(activity.sky_checkAppInstalled(activity.getPackageName()));
        assertFalse(activity.sky_checkAppInstalled("no.such.app"));
        assertFalse(activity.sky_isProxy());
        // With only the host set, the unset port still counts as a proxy; finally clears the
        // property because it is process-wide and would reach other tests.
        System.setProperty("http.proxyHost", "127.0.0.1");
        try {
            assertTrue(activity.sky_isProxy());
        } finally {
            System.clearProperty("http.proxyHost");
        }
        // With null build tags, the root check must say false.
        ShadowBuild.setTags(null);
        assertFalse(activity.sky_isRoot());
        // These two are only called, to show they do not throw on the test platform.
        activity.sky_isVPN();
        activity.sky_isNetworkAvailable();
    }
}
