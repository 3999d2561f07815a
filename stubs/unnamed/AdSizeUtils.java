/* Stand-in for a part of the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package unnamed;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

public class AdSizeUtils {
    public static AdTemplate toTemplate(AdSizeSpec spec) {
        return AdTemplate.BANNER;
    }

    /** Sets the view to the size in pixels; a negative width fills the parent. */
    public static void resizeView(DisplayMetrics metrics, View view, AdSizeSpec spec) {
        int width = spec.width < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : Math.round(spec.width * metrics.density);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, Math.round(spec.height * metrics.density)));
    }
}
