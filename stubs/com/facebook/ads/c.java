/* Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package com.facebook.ads;

import unnamed.AdErrorInfo;

/** The public ad error. */
public class c {
    private final int errorCode;
    private final String errorMessage;

    private c(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public static c a(AdErrorInfo info) {
        return new c(info.getErrorCode(), info.getErrorMessage());
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
