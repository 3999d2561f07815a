package unnamed;

import android.support.annotation.UiThread;

/**
 * Sets a listener, allows to query ready and display states
 */
@UiThread
public interface AdEventController extends com.facebook.ads.a {
    /**
     * All three methods run on the UI thread, as the annotation requires.
     */
    void setListener(com.facebook.ads.o listener);
    boolean isReady();
    boolean isDisplayed();
}
