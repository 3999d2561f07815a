/* Stand-in for a part of the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package unnamed;

import android.content.Context;

/** Would follow the ad server's redirects; there is no ad server, so a URL stands as it is. */
public class UrlUtils {
    public static String resolveUrl(String url, Context context) {
        return url;
    }
}
