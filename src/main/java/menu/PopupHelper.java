/*
 * Holds the menu and anchor for a popup; showPopup sets the flag isShowing reports, whatever
 * offsets or title flag it is given.
 */
package menu;

import android.view.View;

// Shows a popup menu anchored at a view.
public class PopupHelper {
    public final ItemMenu menu;
    public View anchor;
    private boolean showing;

    public PopupHelper(ItemMenu menu, View anchor) {
        this.menu = menu;
        this.anchor = anchor;
    }

    public boolean isShowing() {
        return showing;
    }

    public void showPopup(int x, int y, boolean useOffsets, boolean showTitle) {
        showing = true;
    }
}
