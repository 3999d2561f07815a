/* Stand-in for a part of the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package unnamed;

import android.content.Context;

/** Hints come only with a served ad. */
public class ExtraHintsViewFactory {
    public static ExtraHintsView create(Context context, String bidExtras) {
        return null;
    }
}
