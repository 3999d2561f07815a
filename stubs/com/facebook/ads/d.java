/* Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package com.facebook.ads;

/** The ad listener. */
public interface d {
    void onError(a ad, c error);

    void onAdLoaded(a ad);

    void onAdClicked(a ad);

    void onLoggingImpression(a ad);
}
