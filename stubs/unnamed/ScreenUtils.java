/* Stand-in for a part of the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package unnamed;

import android.content.res.Resources;

public class ScreenUtils {
    public static float density = Resources.getSystem().getDisplayMetrics().density;
}
