/* Stand-in for a part of the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/** The SDK's debug overlay; AdConfig never enables it. */
public class DebugOverlay extends Drawable {
    public void setPlacementId(String placementId) {
    }

    public void setPackageName(String packageName) {
    }

    public void setDebugInfo(String debugInfo) {
    }

    public void setViewabilityChecker(Object checker) {
    }

    public void setVisible(boolean visible) {
        setVisible(visible, false);
    }

    public void destroy() {
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
