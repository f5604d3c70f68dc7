/*
 * Listener told when a tab becomes unselected and when a tab becomes selected.
 */
package R3;

/** Tab selection listener. */
public interface OnTabSelectedListener {
    void onTabUnselected(Tab tab);

    void onTabSelected(Tab tab);
}
