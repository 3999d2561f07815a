/*
 * Builds the AdChoices label inside adView and animates it open and shut. render first stores the
 * choices info on the controller returned by nativeAd.e(), then either hides adView or adds a text
 * view. In the lite case with an icon, it also adds an icon view and the label starts collapsed. A
 * touch while collapsed widens adView by the measured text width through ExpandAnimation;
 * CollapseScheduler then waits three seconds and shrinks it back through CollapseAnimation, and
 * CollapseEndListener clears isExpanded. A touch while expanded is passed to the controller as a
 * click. The animation classes read density, text, adChoicesText and isExpanded directly from this
 * object.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdChoicesOverlay implements AdChoicesRenderer {
    final float density;
    final com.facebook.ads.b adView;
    final com.facebook.ads.s nativeAd;
    /**
     * Shared with the animation listeners: true means a touch counts as a click, false means a
     * touch starts the expansion.
     */
    boolean isExpanded = false;
    TextView adChoicesText;
    String text;

    public AdChoicesOverlay(com.facebook.ads.b adView, Context context, com.facebook.ads.s nativeAd) {
        this.adView = adView;
        this.nativeAd = nativeAd;
        // Density is read once here; all width math in this class and in the animations uses this
        // copy.
        this.density = ScreenUtils.density;
    }

    @Override
    public void render(boolean useLiteVersion, @Nullable com.facebook.ads.t adChoicesInfo) {
        ((NativeAdController) nativeAd.e()).setAdChoicesInfo(adChoicesInfo);
        final AdData adBase = ((NativeAdController) nativeAd.e()).getAdData();
        // The label is built when there is no ad data, when it is not marked hidden, or when it is
        // forced, so forced wins over hidden.
        if (adBase == null || !adBase.isAdChoicesHidden() || adBase.isAdChoicesForced()) {
            text = nativeAd.r();
            // An empty or null text from nativeAd falls back to the fixed label, so there is
            // always text to measure on touch.
            if (TextUtils.isEmpty(text)) {
                text = "AdChoices";
            }
            final AdImage icon = ((NativeAdController) nativeAd.e()).getAdChoicesIcon();
            final RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            adView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Only ACTION_DOWN is consumed; every other action returns false and is left
                    // unhandled here.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        if (isExpanded) {
                            ((NativeAdController) nativeAd.e()).onAdChoicesClicked();
                        } else {
                            Paint paint = new Paint();
                            paint.setTextSize(adChoicesText.getTextSize());
                            // The added width is the text width at the view's current size plus 4
                            // dp; for example, text of 60 px at density 2 gives 68, so a 40 px
                            // collapsed box grows to 108.
                            int width = Math.round(paint.measureText(text) + (4 * density));
                            int currentWidth = adView.getWidth();

                            // The flag is set before the animation starts, so a second tap during
                            // the 300 ms expansion is forwarded as a click instead of starting
                            // another expansion.
                            isExpanded = true;
                            Animation anim = new ExpandAnimation(AdChoicesOverlay.this, currentWidth, currentWidth + width);
                            anim.setAnimationListener(new CollapseScheduler(AdChoicesOverlay.this));
                            anim.setDuration(300);
                            anim.setFillAfter(true);
                            adView.startAnimation(anim);
                        }
                        return true;
                    }
                    return false;
                }
            });

            adChoicesText = new TextView(adView.getContext());
            adView.addView(adChoicesText);
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            // Without the lite flag, or without an icon, no icon view is added and the text keeps
            // its wrap_content width. The label therefore starts expanded and stays that way, so
            // every tap is a click.
            if (!useLiteVersion || icon == null) {
                isExpanded = true;
            } else {
                ImageView iconView = new ImageView(adView.getContext());
                adView.addView(iconView);
                RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                        Math.round(icon.getWidth() * density),
                        Math.round(icon.getHeight() * density)
                );
                iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                iconParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                iconParams.setMargins(Math.round(4 * density), Math.round(2 * density), Math.round(2 * density), Math.round(2 * density));
                iconView.setLayoutParams(iconParams);
                NativeAdController.loadImage(icon, iconView);
                textParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, iconView.getId());
                // The text starts at zero width; ExpandAnimation grows it to the measured width.
                textParams.width = 0;
                // The collapsed box is the icon plus 4 dp wide and plus 2 dp tall; for example, a
                // 16x16 icon at density 2 gives 40x36 px.
                containerParams.width = Math.round((icon.getWidth() + 4) * density);
                containerParams.height = Math.round((icon.getHeight() + 2) * density);
                isExpanded = false;
            }
            // In the non-lite case containerParams are still wrap_content on both axes.
            adView.setLayoutParams(containerParams);

            textParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            adChoicesText.setLayoutParams(textParams);
            adChoicesText.setSingleLine();
            adChoicesText.setText(text);
            // The size is in scaled pixels; getTextSize later returns it in pixels, and the touch
            // handler passes that value to Paint for measuring.
            adChoicesText.setTextSize(10);

            // #ffbdc1c9
            adChoicesText.setTextColor(-4341303);

            ViewTag.apply(adView, ViewTag.INTERNAL_AD_CHOICES_ICON);
            ViewTag.apply(adChoicesText, ViewTag.INTERNAL_AD_CHOICES_ICON);
        } else {
            adView.setVisibility(View.GONE);
        }
    }
}
