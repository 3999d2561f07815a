package cinematic.video.background.changer;

import android.os.Looper;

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
}
