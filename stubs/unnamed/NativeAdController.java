/* Stand-in for a part of the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package unnamed;

import android.widget.ImageView;

/** Holds a native ad's data; no ad is ever served, so there is none. */
public class NativeAdController {
    private com.facebook.ads.t adChoicesInfo;

    public void setAdChoicesInfo(com.facebook.ads.t adChoicesInfo) {
        this.adChoicesInfo = adChoicesInfo;
    }

    public AdData getAdData() {
        return null;
    }

    public AdImage getAdChoicesIcon() {
        return null;
    }

    /** Would open the AdChoices page of the served ad. */
    public void onAdChoicesClicked() {
    }

    /** Would download the image into the view; no image is served. */
    public static void loadImage(AdImage image, ImageView view) {
    }
}
