// Stand-in for the Play install-referrer client: not the library; with no referrer service here it reports SERVICE_UNAVAILABLE unless a test sets testReferrer.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.RemoteException;

public class InstallReferrerClient {
    // The referrer a test hands in; null means there is no referrer service.
    public static volatile ReferrerDetails testReferrer;

    public static final class InstallReferrerResponse {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;

        private InstallReferrerResponse() {
        }
    }

    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public InstallReferrerClient build() {
            return new InstallReferrerClient(context);
        }
    }

    private final Context context;
    private ReferrerDetails connected;

    private InstallReferrerClient(Context context) {
        this.context = context;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public void startConnection(InstallReferrerStateListener listener) {
        ReferrerDetails details = testReferrer;
        if (details == null) {
            listener.onInstallReferrerSetupFinished(InstallReferrerResponse.SERVICE_UNAVAILABLE);
        } else {
            connected = details;
            listener.onInstallReferrerSetupFinished(InstallReferrerResponse.OK);
        }
    }

    public void endConnection() {
        connected = null;
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        if (connected == null) {
            throw new IllegalStateException("Service not connected.");
        }
        return connected;
    }
}
