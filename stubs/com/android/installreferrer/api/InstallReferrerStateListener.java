// Stand-in for the Play install-referrer listener interface: not the library; only the callbacks the app implements.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
