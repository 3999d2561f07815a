/* Stand-in for a part of the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package unnamed;

public class AdRequestParams {
    final String placementId;
    private String bidPayload;
    private String bidExtras;

    public AdRequestParams(String placementId, AdTemplate template, AdPlacementType type, AdSizeSpec size, int count) {
        this.placementId = placementId;
    }

    public void setBidPayload(String bidPayload) {
        this.bidPayload = bidPayload;
    }

    public void setBidExtras(String bidExtras) {
        this.bidExtras = bidExtras;
    }
}
