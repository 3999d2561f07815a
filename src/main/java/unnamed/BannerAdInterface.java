/*
 * Banner contract for the UI thread that adds a listener, an enabled switch, loaded and destroyed
 * queries and the placement id to the overridden a and b.
 */
package unnamed;

import android.support.annotation.UiThread;

/**
 * Must be called on the main(UI) thread.
 */
@UiThread
public interface BannerAdInterface extends com.facebook.ads.a {
    @Override
    void a();

    @Override
    void b();
    void setListener(com.facebook.ads.z listener);
    void setEnabled(boolean enabled);
    boolean isLoaded();
    boolean isDestroyed();
    @Override
    String getPlacementId();
}
