// Stand-in for androidx.viewpager.widget.ViewPager (dead code only): a container that tracks its current item.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private int currentItem;
    private int scrollState;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Only stores the value; ViewPager itself scrolls to that page and ignores the call while it
     * has no adapter or no items.
     */
    public void setCurrentItem(int item) {
        currentItem = item;
    }

    public void setScrollState(int state) {
        scrollState = state;
    }

    // populate
    public void q() {
    }
}
