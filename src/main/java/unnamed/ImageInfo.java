package unnamed;

/**
 * Holder for image information
 */

public interface ImageInfo {
    /**
     * Width and height are those reported with the image URL.
     */
    String getUrl();
    int getWidth();
    int getHeight();
}
