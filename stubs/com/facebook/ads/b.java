/* Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** The AdChoices badge view. */
public class b extends RelativeLayout {
    public b(Context context) {
        super(context);
    }
}
