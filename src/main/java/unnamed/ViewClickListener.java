/*
 * Receives the view to watch for clicks and a flag that enables or disables clicking.
 */
package unnamed;

import android.view.View;

public interface ViewClickListener {
    void setClickableView(View view);

    void setClickable(boolean enabled);
}
