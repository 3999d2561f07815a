/* Stand-in for Google Mobile Ads, which is not rebuilt here: it never has an ad. */
package unnamed;

public class AdmobAdRequest {
    private AdmobAdRequest() {
    }

    public static class AdmobAdRequestBuilder {
        public AdmobAdRequest build() {
            return new AdmobAdRequest();
        }
    }
}
