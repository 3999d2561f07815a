/*
 * Resolves a URL by handing it and the given context to UrlUtils.resolveUrl.
 */
package unnamed;

import android.content.Context;

public class LinkResolver implements UrlResolver {
    @Override
    public String resolve(String url, Context context) {
        return UrlUtils.resolveUrl(url, context);
    }
}
