/* Stand-in for a part of the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package unnamed;

public interface AdChoicesRenderer {
    void render(boolean useLiteVersion, com.facebook.ads.t adChoicesInfo);
}
