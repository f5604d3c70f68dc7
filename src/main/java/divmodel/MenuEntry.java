/*
 * Menu item model that holds only its title, as a CharSequence expression resolved later.
 */
package divmodel;

import model.Expression;

/** A div menu item: its title expression. */
public class MenuEntry {
    public final Expression<CharSequence> title;

    public MenuEntry(Expression<CharSequence> title) {
        this.title = title;
    }
}
