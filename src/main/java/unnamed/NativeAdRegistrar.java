/*
 * Exposes ad info and attaches a native ad to a root view and a media view. The icon is given
 * either as an ImageView or as a second MediaView, and clickable views are optional.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.MediaView;

import java.util.List;

public interface NativeAdRegistrar {
    com.facebook.ads.ac getAdInfo();

    void registerViews(View view, MediaView mediaView, @Nullable ImageView iconView, @Nullable List<View> clickableViews);

    void registerViewsWithMedia(View view, MediaView mediaView, @Nullable MediaView iconView, @Nullable List<View> clickableViews);
}
