/*
 * Player plugin whose visibility and position can be set from outside.
 */
package unnamed;

public interface VideoProgressController extends PlayerPlugin {
    void setVisibility(int visibility);
    void setPosition(int position);
}
