/*
 * Searches depth-first in pre-order: a view is checked before its children, and children in index
 * order, so with duplicate ids the first one met wins.
 */
package views;

import android.view.View;
import android.view.ViewGroup;

// Finds a view by id in a view tree (the root included); null when absent.
public class ViewFinder {
    public static View findChildViewById(View root, int id) {
        if (root == null) return null;
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findChildViewById(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
