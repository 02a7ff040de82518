/* Stand-in for the CC (bokecc) SDK: error codes of a HuodeException. */
package com.bokecc.sdk.mobile.exception;

/**
 * Only three error codes are defined here, fewer than the real SDK provides.
 */
public enum ErrorCode {
    INVALID_REQUEST(-1),
    NETWORK_ERROR(-2),
    VERIFY_ERROR(-13);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int Value() {
        return value;
    }
}
