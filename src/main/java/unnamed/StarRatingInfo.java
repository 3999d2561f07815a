package unnamed;

/**
 * Holder for star rating information
 */

public interface StarRatingInfo {
    double getStarRating();
    /**
     * Read the rating against this scale, for example 4.5 out of 5.
     */
    double getRatingScale();
}
