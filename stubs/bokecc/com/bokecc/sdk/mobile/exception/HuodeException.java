/* Stand-in for the CC (bokecc) SDK: an error reported to download listeners. */
package com.bokecc.sdk.mobile.exception;

public class HuodeException extends Exception {
    private final ErrorCode errorCode;

    public HuodeException(ErrorCode errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
