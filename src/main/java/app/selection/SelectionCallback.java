/*
 * Single-method callback told the new selected state after a toggle.
 */
package app.selection;

public interface SelectionCallback {
    void onToggle(boolean selected);
}
