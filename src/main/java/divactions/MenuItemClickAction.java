/*
 * Listener bound to one div popup-menu entry; it keeps the div view, the entry, its resolver, the
 * action handler and the entry's index.
 */
package divactions;

import android.view.MenuItem;

import binding.DivView;
import divmodel.MenuEntry;
import expressions.ExpressionResolver;

/** Click on a div popup-menu entry (the handler declares no actions, so the click is not consumed). */
public class MenuItemClickAction implements MenuItem.OnMenuItemClickListener {
    public final DivView divView;
    public final MenuEntry entry;
    public final ExpressionResolver resolver;
    public final MenuActionHandler handler;
    public final int index;

    public MenuItemClickAction(DivView divView, MenuEntry entry, ExpressionResolver resolver, MenuActionHandler handler, int index) {
        this.divView = divView;
        this.entry = entry;
        this.resolver = resolver;
        this.handler = handler;
        this.index = index;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Nothing runs for any item; returning false lets Android fall back to the menu's other
        // handling of this item.
        return false;
    }
}
