// Stand-in for viewpager2's minified ScrollEventAdapter: turns the inner RecyclerView's scrolling into page callbacks.
package androidx.viewpager2.widget;

import androidx.recyclerview.widget.RecyclerView;

public class d_2 extends RecyclerView.OnScrollListener {

    static final int STATE_IDLE = 0;
    static final int STATE_MANUAL_DRAG = 1;
    static final int STATE_SMOOTH_SCROLL = 2;
    static final int STATE_IMMEDIATE_SCROLL = 3;
    static final int STATE_FAKE_DRAG = 4;

    private final ViewPager2 pager;
    // m_3: fake dragging; e: adapter state (STATE_*); f: dispatched scroll state; g: current values; h: drag start position.
    public boolean m_3;
    public int e;
    public int f;
    public final c_2 g = new c_2();
    public int h = -1;
    int target = -1;
    private boolean dispatchSelectedOnScroll;
    private boolean scrollHappened;

    public d_2(ViewPager2 pager) {
        this.pager = pager;
        g.reset();
    }

    // startDrag
    public void f(boolean fakeDrag) {
        m_3 = fakeDrag;
        e = fakeDrag ? STATE_FAKE_DRAG : STATE_MANUAL_DRAG;
        if (target != -1) {
            h = target;
            target = -1;
        } else if (h == -1) {
            g();
            h = g.b;
        }
        d(ViewPager2.SCROLL_STATE_DRAGGING);
    }

    // updateScrollEventValues
    public void g() {
        RecyclerView rv = pager.k;
        boolean vertical = pager.getOrientation() == ViewPager2.ORIENTATION_VERTICAL;
        int page = pager.pageSize();
        RecyclerView.Adapter<?> adapter = rv.getAdapter();
        if (page <= 0 || adapter == null || adapter.getItemCount() == 0) {
            g.reset();
            return;
        }
        int scroll = vertical ? rv.getScrollY() : rv.getScrollX();
        g.b = scroll / page;
        g.c = scroll - g.b * page;
        g.a = (float) g.c / page;
    }

    // dispatchSelected
    public void c(int position) {
        pager.currentItem = position;
        for (ViewPager2.OnPageChangeCallback callback : pager.callbacks()) {
            callback.onPageSelected(position);
        }
    }

    // dispatchStateChanged
    public void d(int state) {
        if (e == STATE_IMMEDIATE_SCROLL && f == ViewPager2.SCROLL_STATE_IDLE) {
            return;
        }
        if (f == state) {
            return;
        }
        f = state;
        for (ViewPager2.OnPageChangeCallback callback : pager.callbacks()) {
            callback.onPageScrollStateChanged(state);
        }
    }

    // resetState
    public void e() {
        e = STATE_IDLE;
        f = ViewPager2.SCROLL_STATE_IDLE;
        g.reset();
        h = -1;
        target = -1;
        dispatchSelectedOnScroll = false;
        scrollHappened = false;
        m_3 = false;
    }

    boolean isIdle() {
        return e == STATE_IDLE;
    }

    // setCurrentItem: the target page is selected at once; a smooth scroll reports settling until it arrives.
    void notifyProgrammaticScroll(int position, boolean smooth) {
        e = smooth ? STATE_SMOOTH_SCROLL : STATE_IMMEDIATE_SCROLL;
        m_3 = false;
        boolean changed = target != position;
        target = position;
        d(ViewPager2.SCROLL_STATE_SETTLING);
        if (changed) {
            c(position);
        }
    }

    private void dispatchScrolled() {
        if (g.b < 0) {
            return;
        }
        for (ViewPager2.OnPageChangeCallback callback : pager.callbacks()) {
            callback.onPageScrolled(g.b, g.a, g.c);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if ((e != STATE_MANUAL_DRAG || f != ViewPager2.SCROLL_STATE_DRAGGING) && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            f(false);
            return;
        }
        boolean dragging = e == STATE_MANUAL_DRAG || e == STATE_FAKE_DRAG;
        if (dragging && newState == RecyclerView.SCROLL_STATE_SETTLING) {
            if (scrollHappened) {
                d(ViewPager2.SCROLL_STATE_SETTLING);
                dispatchSelectedOnScroll = true;
            }
            return;
        }
        if (dragging && newState == RecyclerView.SCROLL_STATE_IDLE && !m_3) {
            boolean idle = false;
            g();
            if (!scrollHappened) {
                dispatchScrolled();
                idle = true;
            } else if (g.c == 0) {
                idle = true;
                if (h != g.b) {
                    c(g.b);
                }
            }
            if (idle) {
                d(ViewPager2.SCROLL_STATE_IDLE);
                e();
            }
        }
        if (e == STATE_SMOOTH_SCROLL && newState == RecyclerView.SCROLL_STATE_IDLE) {
            g();
            if (g.c == 0) {
                if (target != g.b && g.b >= 0) {
                    c(g.b);
                }
                d(ViewPager2.SCROLL_STATE_IDLE);
                e();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        scrollHappened = true;
        g();
        if (dispatchSelectedOnScroll) {
            dispatchSelectedOnScroll = false;
            boolean forward = dy > 0 || dx > 0;
            target = forward && g.c != 0 ? g.b + 1 : g.b;
            if (h != target) {
                c(target);
            }
        } else if (e == STATE_IDLE && g.b >= 0 && g.b != pager.currentItem) {
            c(g.b);
        }
        dispatchScrolled();
        if ((g.b == target || target == -1) && g.c == 0 && f != ViewPager2.SCROLL_STATE_DRAGGING) {
            d(ViewPager2.SCROLL_STATE_IDLE);
            e();
        }
    }
}
