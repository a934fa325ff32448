/*
 * Checks that billing calls from the game answer sensibly while no billing service is connected,
 * and that launching a purchase waits until the splash page is hidden.
 */
package com.welranor.sky;

import static org.junit.Assert.*;

import com.appsflyer.billing.BillingConstants;
import com.appsflyer.billing.BillingSdk;

import org.junit.Test;

import java.util.Arrays;

public class BillingTest extends SkyTest {

    @Test
    public void billingAnswersUnpaidAndWaitsForTheSplash() {
        UnityPlayerActivity activity = launch();
        // The JSON carries tokens and labels, and only the tokens become the queried product ids.
        activity.sky_queryBillingProductDetails("{\"tokens\":[\"gems_100\",\"vip\"],\"labels\":[\"inapp\",\"subs\"]}");
        idle();
        assertEquals(Arrays.asList("gems_100", "vip"), BillingSdk.queriedProductIds);
        assertFalse(activity.sky_isBillingInitSuccess());
        assertEquals("", activity.sky_getBillingProductPrice("gems_100"));
        assertEquals("", activity.sky_getBillingProductOriginalPrice("gems_100"));
        activity.sky_queryBillingPurchaseHistory();

        // Before the splash is hidden, a launch adds no message.
        int before = messages().size();
        activity.sky_launchBillingFlow("gems_100");
        idle();
        assertEquals(before, messages().size());

        // Once the splash is hidden, the launch answers with BILLING_SERVICE_UNAVAILABLE as text.
        activity.sky_hideSplashPage();
        idle();
        activity.sky_launchBillingFlow("gems_100");
        idle();
        assertEquals(String.valueOf(BillingConstants.BILLING_SERVICE_UNAVAILABLE), messages().get(messages().size() - 1));
    }
}
