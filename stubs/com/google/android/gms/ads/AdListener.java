/* Stand-in for Google Mobile Ads, which is not rebuilt here: it never has an ad. */
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
