// Stand-in for the billing SDK's constants: not the SDK; no billing test package is set up here.
package com.appsflyer.billing;

import android.content.Context;

public class BillingConstants {
    // Result code for "not purchased: the billing service is unavailable".
    public static final int BILLING_SERVICE_UNAVAILABLE = 2;

    // The billing test package name; null unless a test sets it.
    public static String testPackName = null;

    public static boolean isBillingTestPackName(Context context) {
        return testPackName != null && testPackName.equals(context.getPackageName());
    }
}
