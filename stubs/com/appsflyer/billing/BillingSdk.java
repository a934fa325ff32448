// Stand-in for the billing SDK: not a billing service; it never connects, so nothing is ever paid for or priced.
package com.appsflyer.billing;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingSdk {
    // The listener given to init, cleared by onDestroyed.
    public static volatile BillingListener listener;
    // The uid given to onLoginSuccess.
    public static volatile String uid;
    // The product ids queryProductDetails was asked for, in order.
    public static final List<String> queriedProductIds = Collections.synchronizedList(new ArrayList<String>());
    // The product ids launchBillingFlow was asked for, in order.
    public static final List<String> launchedProductIds = Collections.synchronizedList(new ArrayList<String>());

    public static void init(Activity activity, BillingListener billingListener) {
        listener = billingListener;
    }

    public static void onDestroyed(Activity activity) {
        listener = null;
    }

    public static void onResume(Activity activity) {
    }

    public static void onLoginSuccess(String userId) {
        uid = userId;
    }

    public static void queryProductDetails(List<String> tokens, List<String> labels) {
        if (tokens != null) {
            queriedProductIds.addAll(tokens);
        }
        BillingListener l = listener;
        if (l != null) {
            l.onBillingQueryItemDetailsFinished();
        }
    }

    public static void queryPurchaseHistory() {
        // No service, so there is no purchase to report.
    }

    public static boolean isBillingInitSuccess() {
        return false;
    }

    public static void launchBillingFlow(String productId) {
        launchedProductIds.add(productId);
        BillingListener l = listener;
        if (l != null) {
            l.onBillingPurchasesResult(BillingConstants.BILLING_SERVICE_UNAVAILABLE);
        }
    }

    public static String getProductPrice(String productId) {
        return "";
    }

    public static String getProductOriginalPrice(String productId) {
        return "";
    }
}
