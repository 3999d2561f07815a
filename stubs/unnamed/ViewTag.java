/* Stand-in for a part of the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package unnamed;

import android.view.View;

public enum ViewTag {
    INTERNAL_AD_CHOICES_ICON;

    public static void apply(View view, ViewTag tag) {
        view.setTag(tag);
    }
}
