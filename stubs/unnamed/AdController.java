/* Stand-in for a part of the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package unnamed;

import android.content.Context;

/** Asks the ad server for an ad; none is ever served, so every load ends in a no-fill error. */
public class AdController {
    private AdControllerListener listener;

    public AdController(Context context, AdRequestParams request) {
    }

    public void setListener(AdControllerListener listener) {
        this.listener = listener;
    }

    public void loadAd(String bid) {
        if (listener != null) {
            listener.onError(AdErrorInfo.NO_FILL);
        }
    }

    public void showAd() {
    }

    public void destroy(boolean notify) {
        listener = null;
    }

    public AdResponse getLastResponse() {
        return null;
    }

    public static class AdResponse {
        public String getDebugInfo() {
            return "";
        }
    }
}
