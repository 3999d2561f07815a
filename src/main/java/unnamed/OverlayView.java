/*
 * Player plugin drawn over media: binds ad data with an event listener, toggles visibility, takes
 * progress from 0 to 1, and reports non-negative position and duration plus a volume from 0 to 1.
 */
package unnamed;

import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.view.View;

public interface OverlayView extends PlayerPlugin {
    void setProgress(@FloatRange(from = 0, to = 1) float progress);

    void bind(NativeAdData data, com.facebook.ads.q eventListener);

    void setVisible(boolean isVisible);

    @IntRange(from = 0)
    int getCurrentPosition();

    @IntRange(from = 0)
    int getDuration();

    @FloatRange(from = 0, to = 1)
    float getVolume();

    View getOverlayView();
}
