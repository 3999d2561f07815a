/* Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package com.facebook.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.RelativeLayout;

import unnamed.BannerAdWrapper;
import unnamed.ConfigurationListener;

/** The banner view: it loads its ad through a BannerAdWrapper and shows it in itself. */
public class h extends RelativeLayout implements a {
    private final BannerAdWrapper banner;

    public h(Context context, String placementId, g adSize) {
        super(context);
        banner = new BannerAdWrapper(context, placementId, adSize, new ConfigurationListener() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
            }
        }, this);
    }

    public void setAdListener(d listener) {
        banner.setAdListener(listener);
    }

    @Override
    public void a() {
        banner.a();
    }

    @Override
    public void b() {
        banner.b();
    }

    @Override
    public String getPlacementId() {
        return banner.getPlacementId();
    }
}
