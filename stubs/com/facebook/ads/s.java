/* Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package com.facebook.ads;

import android.content.Context;

import unnamed.AdErrorInfo;
import unnamed.NativeAdController;

/** A native ad; a() asks for one, and the answer is always no fill. */
public class s implements a {
    private final String placementId;
    private final NativeAdController controller = new NativeAdController();
    private d listener;

    public s(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(d listener) {
        this.listener = listener;
    }

    @Override
    public void a() {
        if (listener != null) {
            listener.onError(this, c.a(AdErrorInfo.NO_FILL));
        }
    }

    @Override
    public void b() {
        listener = null;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public NativeAdController e() {
        return controller;
    }

    /** The AdChoices label, which only a served ad has. */
    public String r() {
        return null;
    }
}
