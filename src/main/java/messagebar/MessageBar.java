/*
 * Adds no behaviour of its own; passes parent and view to BaseBar.
 */
package messagebar;

import android.view.ViewGroup;

// A bar with a message (and an optional action).
public class MessageBar extends BaseBar {
    public MessageBar(ViewGroup parent, ViewGroup view) {
        super(parent, view);
    }
}
