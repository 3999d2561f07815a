/* Stand-in for a part of the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package unnamed;

import android.content.Context;

/** The SDK's remote settings; none are served, so every option is off. */
public class AdConfig {
    public static boolean isPriorityServiceEnabled(Context context) {
        return false;
    }

    public static boolean isDebugOverlayEnabled(Context context) {
        return false;
    }
}
