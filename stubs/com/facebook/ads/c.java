/* Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package com.facebook.ads;

import unnamed.AdErrorInfo;

/** The public ad error. */
public class c {
    private final AdErrorInfo info;

    private c(AdErrorInfo info) {
        this.info = info;
    }

    public static c a(AdErrorInfo info) {
        return new c(info);
    }

    public int getErrorCode() {
        return info.getErrorCode();
    }

    public String getErrorMessage() {
        return info.getErrorMessage();
    }
}
