/* Stand-in for a part of the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package unnamed;

import android.content.res.Configuration;

public interface ConfigurationListener {
    void onConfigurationChanged(Configuration newConfig);
}
