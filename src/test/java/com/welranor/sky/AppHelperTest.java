/*
 * Exercises AppHelper and UiHelper under Robolectric: package lookups against a shadow package
 * manager, activity starts that tolerate bad intents, web search intents, stream reading, a
 * network check at a forced old platform level, and toasts tied to the activity's lifetime.
 */
package com.welranor.sky;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import app.util.AppHelper;
import app.util.UiHelper;

public class AppHelperTest extends SkyTest {

    @Test
    public void packagesIntentsAndStreams() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other";
        other.firstInstallTime = 1234L;
        // The installed package reports a first install time of 1234, while empty or unknown names
        // give false, 0 and null.
        shadowOf(app.getPackageManager()).installPackage(other);
        assertTrue(AppHelper.isPackageInstalled(app, "com.other"));
        assertFalse(AppHelper.isPackageInstalled(app, ""));
        assertEquals(1234L, AppHelper.getFirstInstallTime(app, "com.other"));
        assertEquals(0L, AppHelper.getFirstInstallTime(app, "no.such.app"));
        assertNull(AppHelper.createContextForPackage(app, "no.such.app"));

        // A null intent must be absorbed without throwing.
        AppHelper.startActivitySafely(app, null);
        // NEW_TASK is needed to start from the application context; the shadow records the start
        // instead of running it.
        AppHelper.startActivitySafely(app, new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        assertEquals("http://127.0.0.1/", shadowOf(app).getNextStartedActivity().getDataString());

        // Even with the third argument false, the intent carries NEW_TASK and the query text as
        // its data.
        Intent search = AppHelper.getWebSearchIntent(app, "sky", false);
        assertEquals("sky", search.getDataString());
        assertTrue((search.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        StringBuilder text = new StringBuilder();
        // 300 lines make 2590 bytes (10 lines of 7, 90 of 8 and 200 of 9), each ending in a
        // newline, and must come back unchanged.
        for (int i = 0; i < 300; i++) {
            text.append("line ").append(i).append('\n');
        }
        assertEquals(text.toString(), AppHelper.readStreamToString(new ByteArrayInputStream(text.toString().getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    public void oldDeviceWithoutMobileRadioHasNoNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // The mobile entry is cleared, so no mobile network info can be found.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // The service name is hidden, so the context answers any name with the connectivity service.
        Context context = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return cm;
            }
        };
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 20 so the helper runs as on an old platform; finally restores it
        // because the static field is shared with later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 20);
        try {
            assertFalse(AppHelper.isNetworkConnected(context));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void toastOnlyWhileTheActivityLives() {
        UnityPlayerActivity activity = launch();
        UiHelper.showToast(activity, "saved");
        assertEquals("saved", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        activity.finish();
        // After finish, showToast shows nothing, so the latest toast text stays saved.
        UiHelper.showToast(activity, "late");
        assertEquals("saved", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
