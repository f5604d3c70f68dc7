// Stand-in for androidx.recyclerview.widget.PagerSnapHelper (minified members): finds the page nearest the centre and its distance.
package androidx.recyclerview.widget;

import android.view.View;

public class PagerSnapHelper {

    // findSnapView: the child whose centre is nearest the RecyclerView's centre.
    public View e(RecyclerView.LayoutManager layoutManager) {
        RecyclerView rv = layoutManager.recyclerView;
        boolean vertical = layoutManager.orientation == RecyclerView.VERTICAL;
        int center = center(rv, vertical);
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            int distance = Math.abs(childCenter(rv, child, vertical) - center);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }

    // calculateDistanceToFinalSnap: {dx, dy} that brings the view's centre to the centre.
    public int[] b(RecyclerView.LayoutManager layoutManager, View target) {
        RecyclerView rv = layoutManager.recyclerView;
        boolean vertical = layoutManager.orientation == RecyclerView.VERTICAL;
        int distance = childCenter(rv, target, vertical) - center(rv, vertical);
        return vertical ? new int[]{0, distance} : new int[]{distance, 0};
    }

    private static int center(RecyclerView rv, boolean vertical) {
        return vertical ? rv.getPaddingTop() + (rv.getHeight() - rv.getPaddingTop() - rv.getPaddingBottom()) / 2
                : rv.getPaddingLeft() + (rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight()) / 2;
    }

    private static int childCenter(RecyclerView rv, View child, boolean vertical) {
        // Subtracts the scroll offset because this RecyclerView stub shifts its content with
        // scrollTo; the real view moves its children, so their edges are already in screen space.
        return vertical ? (child.getTop() + child.getBottom()) / 2 - rv.getScrollY()
                : (child.getLeft() + child.getRight()) / 2 - rv.getScrollX();
    }
}
