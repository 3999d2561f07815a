/* Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package com.facebook.ads;

/** An ad: a() loads it, b() destroys it. */
public interface a {
    void a();

    void b();

    String getPlacementId();
}
