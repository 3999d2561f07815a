/* Stand-in for a part of the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package unnamed;

import android.content.res.Configuration;

public interface BannerAdApi extends com.facebook.ads.a {
    void setAdListener(com.facebook.ads.d listener);

    void setBidData(com.facebook.ads.l bidData);

    void onConfigurationChanged(Configuration newConfig);
}
