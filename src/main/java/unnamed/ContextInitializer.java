package unnamed;

import android.content.Context;

/**
 * Implemented by components that need a <code>context</code> to work.
 */
public interface ContextInitializer {
    /**
     * Called with the <code>context</code> the component should use.
     *
     * @param context
     */
    void initialize(Context context);
}
