/* Stand-in for Google Mobile Ads, which is not rebuilt here: it never has an ad. */
package unnamed;

public class AdmobAdListener {
    public static final int ERROR_CODE_NO_FILL = 3;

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
