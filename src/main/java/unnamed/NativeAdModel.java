/*
 * Contract for a native ad's data and lifecycle. It covers loading with the adSize and listener
 * arguments, clearing and releasing, and video play and pause with an AdTemplate callback.
 * Nullable getters supply text, image, rating, store and price fields, so callers must handle
 * absent values.
 */
package unnamed;

import android.support.annotation.Nullable;

public interface NativeAdModel {
    void clearAd();

    void setVideoCallback(AdTemplate callback);

    void loadAd(com.facebook.ads.u adSize, com.facebook.ads.s listener);

    void playVideo();

    String getAdId();

    boolean isVideo();

    boolean isAdLoaded();

    @Nullable
    ImageInfo getIcon();

    @Nullable
    ImageInfo getImage();

    @Nullable
    String getTitle();

    @Nullable
    String getBody();

    @Nullable
    String getCallToAction();

    @Nullable
    String getSocialContext();

    @Nullable
    String getAdvertiser();

    @Nullable
    String getSponsoredText();

    @Deprecated
    @Nullable
    StarRatingInfo getAdStarRating();

    @Nullable
    String getStoreName();

    @Nullable
    String getPrice();

    void pauseVideo();

    void releaseAd();
}
