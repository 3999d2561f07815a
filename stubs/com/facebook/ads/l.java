/* Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package com.facebook.ads;

/** Bid data: a() is the payload, b() its extras. */
public class l {
    private final String payload;
    private final String extras;

    public l(String payload, String extras) {
        this.payload = payload;
        this.extras = extras;
    }

    public String a() {
        return payload;
    }

    public String b() {
        return extras;
    }
}
