/*
 * Wraps an AdController for a banner and places its view into the container. The constructor
 * validates the size, builds the request and registers a listener. A finished load triggers
 * showAd, and the ready view then replaces the container's children and is resized. It also gets
 * an optional hints view and, on API 18 and above with the setting on, a debug overlay toggled by
 * long press. a loads and b tears down; after b the controller is null, so later loads do nothing.
 * Controller callbacks reach adListener with the container as the source.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

@UiThread
public class BannerAdWrapper implements BannerAdApi {

    private final String placementId;
    private final ConfigurationListener viewConfig;
    private final AdSizeSpec adSizeSpec;
    private final com.facebook.ads.h container;
    private final DisplayMetrics displayMetrics;
    @Nullable
    private View adView;
    @Nullable
    private com.facebook.ads.d adListener;
    /**
     * Read on each load through a(), not fixed at construction.
     */
    @Nullable
    private String bidPayload;
    /**
     * Read when the view is ready, so bid data set before that point decides whether a hints view
     * is added.
     */
    @Nullable
    private String bidExtras;
    /**
     * Nulled by b; every use checks for null, so a load or callback arriving after teardown is
     * ignored.
     */
    @Nullable
    private AdController adController;
    private DebugOverlay overlay;

    @SuppressLint("ConstructorMayLeakThis")
    public BannerAdWrapper(final Context context,
                           final String placementId,
                           com.facebook.ads.g adSize,
                           ConfigurationListener viewConfig,
                           final com.facebook.ads.h container) {
        // A null size and the constant g.b are both rejected before any field is set.
        if (adSize == null || adSize == com.facebook.ads.g.b) {
            throw new IllegalArgumentException("adSize");
        }

        // The metrics come from the container's context, not the context argument, and are reused
        // for every resize.
        this.displayMetrics = container.getContext().getResources().getDisplayMetrics();
        this.adSizeSpec = adSize.c();
        this.placementId = placementId;
        this.viewConfig = viewConfig;
        this.container = container;

        final AdRequestParams adRequest = new AdRequestParams(placementId, AdSizeUtils.toTemplate(adSizeSpec), AdPlacementType.BANNER, adSize.c(), 1);
        adRequest.setBidPayload(bidPayload);
        adRequest.setBidExtras(bidExtras);
        adController = new AdController(context, adRequest);
        adController.setListener(new AdControllerListener() {
            @Override
            public void onError(AdErrorInfo adError) {
                if (adListener != null) {
                    adListener.onError(container, com.facebook.ads.c.a(adError));
                }
            }

            @Override
            public void onAdLoaded(AdAdapter adApi) {
                if (adController != null) {
                    adController.showAd();
                }
            }

            @Override
            public void onAdViewReady(View adView) {
                if (adView == null) {
                    throw new IllegalStateException("Cannot present null adView");
                }

                BannerAdWrapper.this.adView = adView;
                // Removing all children first means a repeat load replaces the old ad view instead
                // of stacking a new one on top.
                container.removeAllViews();
                container.addView(BannerAdWrapper.this.adView);
                // Only ViewabilityAwareView instances are resized to the requested spec; other
                // views keep the layout they arrived with.
                if (BannerAdWrapper.this.adView instanceof ViewabilityAwareView) {
                    AdSizeUtils.resizeView(displayMetrics, BannerAdWrapper.this.adView, adSizeSpec);
                }

                if (adListener != null) {
                    adListener.onAdLoaded(container);
                }

                if (bidExtras != null) {
                    final ExtraHintsView extraHintsView = ExtraHintsViewFactory.create(container.getContext(), bidExtras);
                    if (extraHintsView != null) {
                        // The hints view copies the ad view's layout width and height so that it
                        // covers the same area.
                        final ViewGroup.LayoutParams lp = BannerAdWrapper.this.adView.getLayoutParams();
                        container.addView(extraHintsView, new RelativeLayout.LayoutParams(lp.width, lp.height));
                    }
                }

                // View.getOverlay needs API 18, which is why the version check comes before the
                // debug overlay is attached.
                if (Build.VERSION.SDK_INT >= 18 && AdConfig.isDebugOverlayEnabled(BannerAdWrapper.this.container.getContext())) {
                    BannerAdWrapper.this.overlay = new DebugOverlay();
                    BannerAdWrapper.this.overlay.setPlacementId(placementId);
                    BannerAdWrapper.this.overlay.setPackageName(BannerAdWrapper.this.container.getContext().getPackageName());
                    if (adController != null && adController.getLastResponse() != null) {
                        BannerAdWrapper.this.overlay.setDebugInfo(adController.getLastResponse().getDebugInfo());
                    }
                    if (BannerAdWrapper.this.adView instanceof ViewabilityAwareView) {
                        BannerAdWrapper.this.overlay.setViewabilityChecker(((ViewabilityAwareView) adView).getViewabilityChecker());
                    }
                    BannerAdWrapper.this.adView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // Each long press sizes the overlay to the ad view's current bounds
                            // and flips its visibility; returning true consumes the press.
                            if (BannerAdWrapper.this.adView != null) {
                                BannerAdWrapper.this.overlay.setBounds(
                                        0,
                                        0,
                                        BannerAdWrapper.this.adView.getWidth(),
                                        BannerAdWrapper.this.adView.getHeight());
                                BannerAdWrapper.this.overlay.setVisible(!BannerAdWrapper.this.overlay.isVisible());
                            }
                            return true;
                        }
                    });
                    BannerAdWrapper.this.adView.getOverlay().add(BannerAdWrapper.this.overlay);
                }
            }

            @Override
            public void onAdClicked() {
                if (adListener != null) {
                    adListener.onAdClicked(container);
                }
            }

            @Override
            public void onLoggingImpression() {
                if (adListener != null) {
                    adListener.onLoggingImpression(container);
                }
            }
        });
    }

    @Override
    public void setAdListener(@Nullable com.facebook.ads.d listener) {
        this.adListener = listener;
    }

    @Override
    public void a() {
        // The load carries the bid set through setBidData, if any.
        loadWithBid(bidPayload);
    }

    private void loadWithBid(@Nullable String bid) {
        if (adController != null) {
            adController.loadAd(bid);
        }
    }

    @Override
    public void setBidData(com.facebook.ads.l bidData) {
        // Stored for the next load; the request already built in the constructor does not see
        // these values.
        bidPayload = bidData.a();
        bidExtras = bidData.b();
    }

    @Override
    public void b() {
        if (adController != null) {
            // The controller is destroyed and dropped first, so a later a() finds no controller
            // and does nothing.
            adController.destroy(true);
            adController = null;
        }
        // The overlay is removed under the same version and setting checks that applied when it
        // was attached.
        if (Build.VERSION.SDK_INT >= 18 && overlay != null && AdConfig.isDebugOverlayEnabled(container.getContext())) {
            overlay.destroy();
            if (adView != null) {
                adView.getOverlay().remove(overlay);
            }
        }
        container.removeAllViews();
        adView = null;
        // No later callback reaches the old listener after teardown.
        adListener = null;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // viewConfig is told first; the current ad view is then resized to the spec using the
        // metrics captured at construction.
        viewConfig.onConfigurationChanged(newConfig);
        if (adView != null) {
            AdSizeUtils.resizeView(displayMetrics, adView, adSizeSpec);
        }
    }
}
