// Stand-in for viewpager2's FakeDrag: the state the app's own fake-drag code reads and writes.
package androidx.viewpager2.widget;

import android.view.VelocityTracker;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds fields only; the library's FakeDrag also begins, performs and ends the drag itself.
 */
public class FakeDrag {
    public final ViewPager2 mViewPager;
    public final ScrollEventAdapter mScrollEventAdapter;
    public final RecyclerView mRecyclerView;
    public VelocityTracker mVelocityTracker;
    public int mMaximumVelocity;
    public float mRequestedDragDistance;
    public int mActualDraggedDistance;
    public long mFakeDragBeginTime;

    public FakeDrag(ViewPager2 pager, ScrollEventAdapter scrollEvents, RecyclerView recyclerView) {
        this.mViewPager = pager;
        this.mScrollEventAdapter = scrollEvents;
        this.mRecyclerView = recyclerView;
    }
}
