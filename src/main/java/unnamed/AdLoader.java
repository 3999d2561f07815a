/*
 * Loads an ad from a context, ad data, an overlay view and an inline badge position; destroy
 * releases it.
 */
package unnamed;

import android.content.Context;

public interface AdLoader {

    void loadAd(Context context, com.facebook.ads.q adData, OverlayView overlayView, int inlineBadgePosition);

    void destroy();
}
