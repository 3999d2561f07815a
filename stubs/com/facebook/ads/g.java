/* Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package com.facebook.ads;

import unnamed.AdSizeSpec;

/** A banner size; b is the size that banners refuse. */
public class g {
    public static final g b = new g(-1, -1);

    private final AdSizeSpec spec;

    public g(int width, int height) {
        spec = new AdSizeSpec(width, height);
    }

    public AdSizeSpec c() {
        return spec;
    }
}
