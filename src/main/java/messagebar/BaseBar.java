/*
 * Holds a bar view and its parent; subclasses add the view and set shown, and dispatchDismiss
 * undoes both.
 */
package messagebar;

import android.view.ViewGroup;

// A transient bar shown at the bottom of a parent view until it is dismissed.
public class BaseBar {
    public final ViewGroup parent;
    // The bar's own view.
    public final ViewGroup view;
    public boolean shown;

    public BaseBar(ViewGroup parent, ViewGroup view) {
        this.parent = parent;
        this.view = view;
    }

    // Hides the bar; event says why (0 swipe, 1 action, 2 timeout, 3 manual, 4 consecutive).
    public void dispatchDismiss(int event) {
        // A repeated dismiss returns here, so removal runs once per show.
        if (!shown) return;
        shown = false;
        // Removes the view from its current parent, whichever that is.
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }
}
