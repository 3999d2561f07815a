/*
 * Offers a static helper that loads an ad into a given container: on error it logs and hides the
 * container, and on load it replaces the container's content with a new layout holding the ad
 * views and shows it.
 */
package cinematic.video.background.changer.ui;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.a;
import com.facebook.ads.b;
import com.facebook.ads.c;
import com.facebook.ads.d;
import com.facebook.ads.s;
import com.u.securekeys.SecureEnvironment;

import unnamed.AdChoicesOverlay;

public class MyApplication extends Application {

    /**
     * Asks for a native ad for the container; the container shows the ad when one comes and is
     * hidden when none does.
     */
    public static void showFBNativeAd(final Activity activity, final FrameLayout container) {
        final s nativeAd = new s(activity, SecureEnvironment.getString("fb_native"));
        nativeAd.setAdListener(new d() {
            @Override
            public void onError(a ad, c error) {
                Log.d("NativeAd", "No native ad: " + error.getErrorMessage());
                // GONE rather than INVISIBLE, so the empty container takes no space in its layout.
                container.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded(a ad) {
                RelativeLayout adView = new RelativeLayout(activity);
                b adChoices = new b(activity);
                adView.addView(adChoices);
                new AdChoicesOverlay(adChoices, activity, nativeAd).render(true, null);
                // Earlier content is removed first, so repeated calls on the same container do not
                // stack ad views.
                container.removeAllViews();
                container.addView(adView);
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(a ad) {
            }

            @Override
            public void onLoggingImpression(a ad) {
            }
        });
        nativeAd.a();
    }
}
