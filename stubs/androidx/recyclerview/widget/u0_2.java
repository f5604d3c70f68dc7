// Stand-in for androidx.recyclerview's minified ViewFlinger: runs a RecyclerView's flings and smooth scrolls frame by frame.
package androidx.recyclerview.widget;

import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

public class u0_2 implements Runnable {
    // h: the RecyclerView it scrolls; d: the scroller that computes each frame.
    public final RecyclerView h;
    public final OverScroller d;

    public u0_2(RecyclerView recyclerView) {
        this.h = recyclerView;
        this.d = new OverScroller(recyclerView.getContext(), new DecelerateInterpolator());
    }

    public void smoothScrollBy(int dx, int dy) {
        stopSilently();
        int distance = Math.max(Math.abs(dx), Math.abs(dy));
        int size = Math.max(1, Math.max(h.getWidth(), h.getHeight()));
        int duration = Math.min(2000, (int) ((1f + (float) distance / size) * 300));
        h.setScrollState(RecyclerView.SCROLL_STATE_SETTLING);
        d.startScroll(h.getScrollX(), h.getScrollY(), dx, dy, duration);
        h.postOnAnimation(this);
    }

    public void fling(int velocityX, int velocityY) {
        stopSilently();
        h.setScrollState(RecyclerView.SCROLL_STATE_SETTLING);
        d.fling(h.getScrollX(), h.getScrollY(), velocityX, velocityY, 0, h.maxScrollX(), 0, h.maxScrollY());
        h.postOnAnimation(this);
    }

    // Stops a running scroll; the scroll state is left to the caller.
    void stopSilently() {
        h.removeCallbacks(this);
        d.abortAnimation();
    }

    public void stop() {
        stopSilently();
    }

    @Override
    public void run() {
        if (d.computeScrollOffset()) {
            h.scrollTo(d.getCurrX(), d.getCurrY());
        }
        if (!d.isFinished()) {
            h.postOnAnimation(this);
        } else {
            h.setScrollState(RecyclerView.SCROLL_STATE_IDLE);
        }
    }
}
