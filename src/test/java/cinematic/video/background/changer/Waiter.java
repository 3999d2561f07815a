package cinematic.video.background.changer;

import android.app.Activity;
import android.os.Looper;

import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the main looper until a condition holds, for work that background threads (AsyncTask,
 * ffmpeg) hand back to the main thread.
 */
public final class Waiter {
    private Waiter() {
    }

    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /**
     * Waits until an activity is started for the request code, and takes that start. Every start
     * lands on Robolectric's one stack, so waiting for any start could take an earlier one.
     */
    public static ShadowActivity.IntentForResult startedForResult(String what, final Activity activity, final int requestCode) throws Exception {
        waitFor(what, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ShadowActivity.IntentForResult next = shadowOf(activity).peekNextStartedActivityForResult();
                return next != null && next.requestCode == requestCode;
            }
        });
        return shadowOf(activity).getNextStartedActivityForResult();
    }
}
