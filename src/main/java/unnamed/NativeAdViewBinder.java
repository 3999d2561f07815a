/*
 * Native ad view contract: holds a view, takes media and event listeners, binds ad data with a
 * media view and a click listener, unbinds, and reports its width and height.
 */
package unnamed;

import android.view.View;

import com.facebook.ads.MediaView;

public interface NativeAdViewBinder {
    View getView();

    void setView(final View view);

    void setMediaListener(final com.facebook.ads.p mediaListener);

    void setEventListener(final com.facebook.ads.q eventListener);

    void bind(final NativeAdData data, final MediaView mediaView, final ViewClickListener clickListener);

    void unbind();

    int getWidth();

    int getHeight();
}
