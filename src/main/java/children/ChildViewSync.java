/*
 * Reconciles a ViewGroup's children against a list of div items so that child i shows item i's
 * div. A view is reused only when it already shows that exact div instance; otherwise the creator
 * builds a new one.
 */
package children;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import binding.DivView;
import binding.ViewCreator;
import items.DivItem;
import providers.ValueProvider;

/** Leaves a container with one child view per item, in order. */
public final class ChildViewSync {

    public static void syncChildViews(ViewGroup group, DivView divView, List<DivItem> items, ValueProvider<ViewCreator> creator) {
        // Extra trailing children are removed first, so the loop below never sees more children
        // than items.
        while (group.getChildCount() > items.size()) {
            group.removeViewAt(group.getChildCount() - 1);
        }
        for (int i = 0; i < items.size(); i++) {
            DivItem item = items.get(i);
            View child = i < group.getChildCount() ? group.getChildAt(i) : null;
            // This is an identity check, so an equal but distinct div still gets a new view.
            // Example: children [A, B, C] and items [A, D] drop C, keep A and replace B with a
            // view for D.
            if (child == null || divView.children.get(child) != item.div) {
                if (child != null) {
                    // Removing before adding at the same index keeps the child count unchanged, so
                    // later indices still line up.
                    group.removeViewAt(i);
                }
                // When the group has too few children, i equals the child count here and the new
                // view is appended.
                group.addView(creator.get().create(item.div, item.resolver), i);
            }
        }
    }
}
