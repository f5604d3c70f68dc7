/*
 * Menu item state: its title, a click listener and whether its action view is expanded.
 */
package m;

// A menu item that may carry an expandable action view.
public class ExpandableAction {
    public final CharSequence title;
    public Object clickListener;
    public boolean expanded;

    public ExpandableAction(CharSequence title) {
        this.title = title;
    }

    /**
     * Returns the old flag, so a second call returns false.
     */
    public boolean collapseActionView() {
        boolean was = expanded;
        expanded = false;
        return was;
    }
}
