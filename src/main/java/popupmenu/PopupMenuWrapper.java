/*
 * The constructor makes an ItemMenu, stores it as source and passes it with the anchor to a new
 * PopupHelper stored as helper. items stays null until it is assigned, and the context is not
 * stored.
 */
package popupmenu;

import android.content.Context;
import android.view.View;

import menu.ItemMenu;
import menu.PopupHelper;

// Popup menu: its menu model (source), entries (items) and the helper that shows it.
public class PopupMenuWrapper {
    public Object source;
    public Object items;
    public Object helper;

    public PopupMenuWrapper(Context context, View anchor) {
        ItemMenu menu = new ItemMenu();
        source = menu;
        helper = new PopupHelper(menu, anchor);
    }
}
