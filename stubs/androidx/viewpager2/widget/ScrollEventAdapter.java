// Stand-in for viewpager2's ScrollEventAdapter: turns the inner RecyclerView's scrolling into page callbacks.
package androidx.viewpager2.widget;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollEventAdapter extends RecyclerView.OnScrollListener {

    static final int STATE_IDLE = 0;
    static final int STATE_MANUAL_DRAG = 1;
    static final int STATE_SMOOTH_SCROLL = 2;
    static final int STATE_IMMEDIATE_SCROLL = 3;
    static final int STATE_FAKE_DRAG = 4;

    private final ViewPager2 pager;
    // mAdapterState is one of STATE_*; mScrollState is the scroll state last dispatched.
    public boolean mFakeDragging;
    public int mAdapterState;
    public int mScrollState;
    public final ScrollEventValues mScrollValues = new ScrollEventValues();
    public int mDragStartPosition = -1;
    int target = -1;
    private boolean dispatchSelectedOnScroll;
    private boolean scrollHappened;

    public ScrollEventAdapter(ViewPager2 pager) {
        this.pager = pager;
        mScrollValues.reset();
    }

    public void startDrag(boolean fakeDrag) {
        mFakeDragging = fakeDrag;
        mAdapterState = fakeDrag ? STATE_FAKE_DRAG : STATE_MANUAL_DRAG;
        if (target != -1) {
            mDragStartPosition = target;
            target = -1;
        } else if (mDragStartPosition == -1) {
            updateScrollEventValues();
            mDragStartPosition = mScrollValues.mPosition;
        }
        dispatchStateChanged(ViewPager2.SCROLL_STATE_DRAGGING);
    }

    /**
     * Position and offset come from the inner list's scroll offset, so a horizontal scroll of 2500
     * px with 1000 px pages gives position 2, offset 500 px and fraction 0.5; the library reads
     * the first visible child's edge from the layout manager instead.
     */
    public void updateScrollEventValues() {
        RecyclerView rv = pager.k;
        boolean vertical = pager.getOrientation() == ViewPager2.ORIENTATION_VERTICAL;
        int page = pager.pageSize();
        RecyclerView.Adapter<?> adapter = rv.getAdapter();
        if (page <= 0 || adapter == null || adapter.getItemCount() == 0) {
            mScrollValues.reset();
            return;
        }
        int scroll = vertical ? rv.getScrollY() : rv.getScrollX();
        mScrollValues.mPosition = scroll / page;
        mScrollValues.mOffsetPx = scroll - mScrollValues.mPosition * page;
        mScrollValues.mOffset = (float) mScrollValues.mOffsetPx / page;
    }

    public void dispatchSelected(int position) {
        // Writes currentItem directly; in the library the pager updates it through a page-change
        // callback of its own.
        pager.currentItem = position;
        for (ViewPager2.OnPageChangeCallback callback : pager.callbacks()) {
            callback.onPageSelected(position);
        }
    }

    public void dispatchStateChanged(int state) {
        if (mAdapterState == STATE_IMMEDIATE_SCROLL && mScrollState == ViewPager2.SCROLL_STATE_IDLE) {
            return;
        }
        if (mScrollState == state) {
            return;
        }
        mScrollState = state;
        for (ViewPager2.OnPageChangeCallback callback : pager.callbacks()) {
            callback.onPageScrollStateChanged(state);
        }
    }

    public void resetState() {
        mAdapterState = STATE_IDLE;
        mScrollState = ViewPager2.SCROLL_STATE_IDLE;
        mScrollValues.reset();
        mDragStartPosition = -1;
        target = -1;
        dispatchSelectedOnScroll = false;
        scrollHappened = false;
        mFakeDragging = false;
    }

    boolean isIdle() {
        return mAdapterState == STATE_IDLE;
    }

    // setCurrentItem: the target page is selected at once; a smooth scroll reports settling until it arrives.
    void notifyProgrammaticScroll(int position, boolean smooth) {
        mAdapterState = smooth ? STATE_SMOOTH_SCROLL : STATE_IMMEDIATE_SCROLL;
        mFakeDragging = false;
        boolean changed = target != position;
        target = position;
        dispatchStateChanged(ViewPager2.SCROLL_STATE_SETTLING);
        if (changed) {
            dispatchSelected(position);
        }
    }

    private void dispatchScrolled() {
        if (mScrollValues.mPosition < 0) {
            return;
        }
        for (ViewPager2.OnPageChangeCallback callback : pager.callbacks()) {
            callback.onPageScrolled(mScrollValues.mPosition, mScrollValues.mOffset, mScrollValues.mOffsetPx);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if ((mAdapterState != STATE_MANUAL_DRAG || mScrollState != ViewPager2.SCROLL_STATE_DRAGGING) && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            startDrag(false);
            return;
        }
        boolean dragging = mAdapterState == STATE_MANUAL_DRAG || mAdapterState == STATE_FAKE_DRAG;
        if (dragging && newState == RecyclerView.SCROLL_STATE_SETTLING) {
            if (scrollHappened) {
                dispatchStateChanged(ViewPager2.SCROLL_STATE_SETTLING);
                dispatchSelectedOnScroll = true;
            }
            return;
        }
        if (dragging && newState == RecyclerView.SCROLL_STATE_IDLE && !mFakeDragging) {
            boolean idle = false;
            updateScrollEventValues();
            if (!scrollHappened) {
                dispatchScrolled();
                idle = true;
            } else if (mScrollValues.mOffsetPx == 0) {
                idle = true;
                if (mDragStartPosition != mScrollValues.mPosition) {
                    dispatchSelected(mScrollValues.mPosition);
                }
            }
            if (idle) {
                dispatchStateChanged(ViewPager2.SCROLL_STATE_IDLE);
                resetState();
            }
        }
        if (mAdapterState == STATE_SMOOTH_SCROLL && newState == RecyclerView.SCROLL_STATE_IDLE) {
            updateScrollEventValues();
            if (mScrollValues.mOffsetPx == 0) {
                if (target != mScrollValues.mPosition && mScrollValues.mPosition >= 0) {
                    dispatchSelected(mScrollValues.mPosition);
                }
                dispatchStateChanged(ViewPager2.SCROLL_STATE_IDLE);
                resetState();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        scrollHappened = true;
        updateScrollEventValues();
        if (dispatchSelectedOnScroll) {
            dispatchSelectedOnScroll = false;
            boolean forward = dy > 0 || dx > 0;
            target = forward && mScrollValues.mOffsetPx != 0 ? mScrollValues.mPosition + 1 : mScrollValues.mPosition;
            if (mDragStartPosition != target) {
                dispatchSelected(target);
            }
        } else if (mAdapterState == STATE_IDLE && mScrollValues.mPosition >= 0 && mScrollValues.mPosition != pager.currentItem) {
            dispatchSelected(mScrollValues.mPosition);
        }
        dispatchScrolled();
        if ((mScrollValues.mPosition == target || target == -1) && mScrollValues.mOffsetPx == 0 && mScrollState != ViewPager2.SCROLL_STATE_DRAGGING) {
            dispatchStateChanged(ViewPager2.SCROLL_STATE_IDLE);
            resetState();
        }
    }

    // ScrollEventValues: the page position, its offset in px and the offset fraction.
    public static class ScrollEventValues {
        public float mOffset;
        public int mPosition;
        public int mOffsetPx;

        public void reset() {
            mOffset = 0f;
            mPosition = -1;
            mOffsetPx = 0;
        }
    }
}
