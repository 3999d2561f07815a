/* Stand-in for a part of the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package unnamed;

import android.view.View;

public interface AdControllerListener {
    void onError(AdErrorInfo error);

    void onAdLoaded(AdAdapter adapter);

    void onAdViewReady(View adView);

    void onAdClicked();

    void onLoggingImpression();
}
