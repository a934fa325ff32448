// Stand-in for the ad SDK's device fingerprint: not the real SDK; it has no advertising id.
package com.base.device;

import android.content.Context;

public class FingerInfo {

    public interface CompleteListener {
        void onFinish(FingerInfo info);
    }

    public static FingerInfo getFinger(Context context) {
        return new FingerInfo();
    }

    public void complete(Context context, CompleteListener listener) {
        listener.onFinish(this);
    }

    public String getIdfa() {
        return "NULL";
    }
}
