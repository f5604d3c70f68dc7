/*
 * Static lookup that delegates to ViewFinder.findChildViewById on the given root.
 */
package views;

import android.view.View;

// Finds a view by id in a view tree; null when absent.
public class ChildViews {
    public static View find(View root, int id) {
        return ViewFinder.findChildViewById(root, id);
    }
}
