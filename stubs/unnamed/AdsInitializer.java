/* Stand-in for a part of the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package unnamed;

import android.content.Context;

/** Would set the SDK up and start its background services; there is nothing to set up here. */
public class AdsInitializer {
    public static void initialize(Context context, String applicationId, Runnable onInitialized) {
    }

    public static void startServices(Context context) {
    }
}
