// Stand-in for the ad SDK's error codes: not the real SDK; it only ever has no ad to give.
package com.erasuper.mobileads;

public enum EraSuperErrorCode {
    NO_FILL(1);

    private final int intCode;

    EraSuperErrorCode(int intCode) {
        this.intCode = intCode;
    }

    public int getIntCode() {
        return intCode;
    }
}
