/* Stand-in for a part of the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package unnamed;

import android.content.Context;

public interface UrlResolver {
    String resolve(String url, Context context);
}
