package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.UiThread;

/**
 * A set of callbacks for lifecycle events.
 * All methods should be called on the main(UI) thread.
 */
@UiThread
public interface LifecycleCallbacks {
    /**
     * Receives the bundle to restore from; callers may pass null when there is no saved state.
     */
    void onCreate(Bundle bundle);

    void onConfigurationChanged(Configuration config);

    void onSaveInstanceState(Bundle outState);

    void onPause();

    void onResume();

    void onStart();

    void onStop();

    void onDestroy();

    void onBackPressed();
}
