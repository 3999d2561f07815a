/* Stand-in for a part of the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package unnamed;

public interface AdAdapter {
}
