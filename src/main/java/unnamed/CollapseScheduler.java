/*
 * Queues the automatic collapse once the expansion ends. Three seconds later, if the label is
 * still expanded, it measures the text the same way the touch handler does and runs
 * CollapseAnimation back by that width.
 */
package unnamed;

import android.graphics.Paint;
import android.os.Handler;
import android.view.animation.Animation;

class CollapseScheduler implements Animation.AnimationListener {
    final AdChoicesOverlay choices;

    CollapseScheduler(AdChoicesOverlay choices) {
        this.choices = choices;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // new Handler() binds to the looper of the thread running this callback; the task runs
        // after 3000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag check skips the collapse if the label was marked collapsed during the
                // wait.
                if (choices.isExpanded) {
                    Paint paint = new Paint();
                    paint.setTextSize(choices.adChoicesText.getTextSize());
                    int width = Math.round(paint.measureText(choices.text) + (4 * choices.density));
                    int currentWidth = choices.adView.getWidth();

                    Animation anim = new CollapseAnimation(choices, currentWidth, currentWidth - width);
                    anim.setAnimationListener(new CollapseEndListener(choices));
                    anim.setDuration(300);
                    anim.setFillAfter(true);
                    choices.adView.startAnimation(anim);
                }
            }
        }, 3000);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
