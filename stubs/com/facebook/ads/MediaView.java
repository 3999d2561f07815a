/* Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
