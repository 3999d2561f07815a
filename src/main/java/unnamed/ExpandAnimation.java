/*
 * Widens adView from startWidth to endWidth and sets the label to the current width minus
 * startWidth, so the text grows from zero to exactly the added width.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/*package*/ class ExpandAnimation extends Animation {
    final int startWidth;
    final int endWidth;
    final AdChoicesOverlay choices;

    ExpandAnimation(AdChoicesOverlay choices, int startWidth, int endWidth) {
        this.choices = choices;
        this.startWidth = startWidth;
        this.endWidth = endWidth;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        int currentWidth = (int) (startWidth + ((endWidth - startWidth) * interpolatedTime));
        choices.adView.getLayoutParams().width = currentWidth;
        choices.adView.requestLayout();
        // For example, going from 40 to 108, the box is 74 and the text 34 halfway through; at the
        // end they are 108 and 68.
        choices.adChoicesText.getLayoutParams().width = currentWidth - startWidth;
        choices.adChoicesText.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
