/*
 * Shrinks adView from startWidth to endWidth while narrowing the label to the current width minus
 * endWidth, so the text reaches zero width just as the box reaches its collapsed size.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class CollapseAnimation extends Animation {
    final int startWidth;
    final int endWidth;
    final AdChoicesOverlay choices;

    CollapseAnimation(AdChoicesOverlay choices, int startWidth, int endWidth) {
        this.choices = choices;
        this.startWidth = startWidth;
        this.endWidth = endWidth;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        int currentWidth = (int) (startWidth + ((endWidth - startWidth) * interpolatedTime));
        choices.adView.getLayoutParams().width = currentWidth;
        choices.adView.requestLayout();
        // For example, going from 108 to 40, the box is 74 and the text 34 halfway through; at the
        // end they are 40 and 0.
        choices.adChoicesText.getLayoutParams().width = currentWidth - endWidth;
        choices.adChoicesText.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
