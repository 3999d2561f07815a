/* Stand-in for Google Mobile Ads, which is not rebuilt here: it never has an ad. */
package unnamed;

import android.content.Context;

public class AdmobInterstitialAd {
    private String adUnitId;
    private AdmobAdListener adListener;

    public AdmobInterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdmobAdListener adListener) {
        this.adListener = adListener;
    }

    /** No ad is ever served: every load ends in no fill. */
    public void loadAd(AdmobAdRequest request) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(AdmobAdListener.ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
