// Stand-in for the billing SDK's listener interface: not the SDK; only the callbacks the app implements.
package com.appsflyer.billing;

public interface BillingListener {
    void onBillingSubscribePurchased(String str);

    void onBillingIapPurchased(String orderId, String signature);

    void onBillingPurchasesResult(int code);

    void onBillingQueryItemDetailsFinished();
}
