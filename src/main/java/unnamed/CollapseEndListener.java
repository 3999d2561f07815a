/*
 * Clears isExpanded when the collapse animation finishes, so the next touch on the label expands
 * it again instead of being passed on as a click.
 */
package unnamed;

import android.view.animation.Animation;

class CollapseEndListener implements Animation.AnimationListener {
    final AdChoicesOverlay choices;
    CollapseEndListener(AdChoicesOverlay choices) {
        this.choices = choices;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        choices.isExpanded = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
