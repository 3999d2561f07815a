/* Stand-in for a part of the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package unnamed;

/** A size in dp. */
public class AdSizeSpec {
    final int width;
    final int height;

    public AdSizeSpec(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
