/* Stand-in for a part of the Facebook Audience Network SDK, which is not rebuilt here: it never has an ad. */
package unnamed;

public class AdErrorInfo {
    public static final AdErrorInfo NO_FILL = new AdErrorInfo(1001, "No fill");

    private final int errorCode;
    private final String errorMessage;

    public AdErrorInfo(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
