/*
 * Lays children out left to right at their measured sizes, and starts a new row below the tallest
 * child of the current one when the next child does not fit.
 */
package widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

// A layout that wraps its children into rows.
public class WrapLayout extends ViewGroup {
    public WrapLayout(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0, y = 0, rowHeight = 0, width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // With a width of 300, children of 200 and 150 go on two rows; the x > 0 check keeps a
            // too-wide first child on the first row.
            if (x + w > width && x > 0) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
