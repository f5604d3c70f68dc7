// Stand-in for androidx.viewpager2.widget.ViewPager2 (with its minified fields): pages from a RecyclerView.Adapter in an inner RecyclerView.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import pager.ShareListener;

import java.util.ArrayList;
import java.util.List;

public class ViewPager2 extends ViewGroup {

    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    // k: the inner RecyclerView; h: its layout manager; l: the snap helper; o: the fake-drag state.
    public final RecyclerView k;
    public final RecyclerView.LayoutManager h;
    public final PagerSnapHelper l;
    public final FakeDrag o;
    final ScrollEventAdapter scrollEvents;

    int currentItem;
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private boolean userInputEnabled = true;
    private boolean pendingFirstSelect;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        k = new Pages(context);
        h = k.o;
        h.orientation = attrs != null
                && attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", 0) == 1
                ? ORIENTATION_VERTICAL : ORIENTATION_HORIZONTAL;
        l = new PagerSnapHelper();
        scrollEvents = new ScrollEventAdapter(this);
        o = new FakeDrag(this, scrollEvents, k);
        k.addOnScrollListener(scrollEvents);
        k.addOnScrollListener(new Snapper());
        k.setOnFlingListener(new PageFling());
        addView(k, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // The inner list; touch is ignored while user input is disabled.
    private final class Pages extends RecyclerView {
        Pages(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            return userInputEnabled && super.onInterceptTouchEvent(event);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return userInputEnabled && super.onTouchEvent(event);
        }
    }

    // Real PagerSnapHelper: when a scroll ends between pages, settle on the nearest one.
    private final class Snapper extends RecyclerView.OnScrollListener {
        private boolean scrolled;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dx != 0 || dy != 0) {
                scrolled = true;
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
                scrolled = false;
                snapToPage();
            }
        }
    }

    // A fling settles on the nearest page in its direction (a page exactly in place counts for both directions).
    private final class PageFling extends RecyclerView.OnFlingListener {
        @Override
        public boolean onFling(int velocityX, int velocityY) {
            int page = pageSize();
            RecyclerView.Adapter<?> adapter = k.getAdapter();
            if (page <= 0 || adapter == null || adapter.getItemCount() == 0) {
                return false;
            }
            boolean vertical = getOrientation() == ORIENTATION_VERTICAL;
            int velocity = vertical ? velocityY : velocityX;
            int scroll = vertical ? k.getScrollY() : k.getScrollX();
            int position = scroll / page;
            int offset = scroll - position * page;
            int target = velocity > 0 && offset != 0 ? position + 1 : position;
            target = Math.max(0, Math.min(adapter.getItemCount() - 1, target));
            int distance = target * page - scroll;
            if (distance == 0) {
                return false;
            }
            k.t0(vertical ? 0 : distance, vertical ? distance : 0, false);
            return true;
        }
    }

    void snapToPage() {
        View view = l.e(h);
        if (view != null) {
            int[] distance = l.b(h, view);
            if (distance[0] != 0 || distance[1] != 0) {
                k.t0(distance[0], distance[1], false);
            }
        }
    }

    int pageSize() {
        return getOrientation() == ORIENTATION_VERTICAL
                ? k.getHeight() - k.getPaddingTop() - k.getPaddingBottom()
                : k.getWidth() - k.getPaddingLeft() - k.getPaddingRight();
    }

    /**
     * Dispatch runs over a copy, so callbacks added or removed meanwhile neither throw nor take
     * part; the library throws IllegalStateException when its callback list changes during
     * dispatch.
     */
    List<OnPageChangeCallback> callbacks() {
        return new ArrayList<>(callbacks);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        k.setAdapter(adapter);
        currentItem = 0;
        scrollEvents.resetState();
        k.scrollTo(0, 0);
        pendingFirstSelect = adapter != null;
        requestLayout();
    }

    public RecyclerView.Adapter getAdapter() {
        return k.getAdapter();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (scrollEvents.mFakeDragging) {
            throw new IllegalStateException("Cannot change current item when ViewPager2 is fake dragging");
        }
        RecyclerView.Adapter<?> adapter = k.getAdapter();
        if (adapter == null || adapter.getItemCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == currentItem && (scrollEvents.isIdle() || smoothScroll)) {
            return;
        }
        pendingFirstSelect = false;
        int page = pageSize();
        boolean smooth = smoothScroll && page > 0;
        scrollEvents.notifyProgrammaticScroll(item, smooth);
        boolean vertical = getOrientation() == ORIENTATION_VERTICAL;
        int distance = item * page - (vertical ? k.getScrollY() : k.getScrollX());
        // Any distance is smooth-scrolled in one go; the library first jumps to three pages from a
        // target that is more than three pages away.
        if (smooth && distance != 0) {
            k.t0(vertical ? 0 : distance, vertical ? distance : 0, false);
            return;
        }
        k.stopScroll();
        k.scrollTo(vertical ? 0 : item * page, vertical ? item * page : 0);
        scrollEvents.dispatchStateChanged(SCROLL_STATE_IDLE);
        scrollEvents.resetState();
    }

    public int getOrientation() {
        return h.orientation;
    }

    public void setOrientation(int orientation) {
        h.orientation = orientation;
        requestLayout();
    }

    public int getScrollState() {
        return scrollEvents.mScrollState;
    }

    public boolean isFakeDragging() {
        return scrollEvents.mFakeDragging;
    }

    public void setUserInputEnabled(boolean enabled) {
        userInputEnabled = enabled;
    }

    public boolean isUserInputEnabled() {
        return userInputEnabled;
    }

    /**
     * Any value is accepted and ignored; the library throws IllegalArgumentException for values
     * below 1 other than its default of -1.
     */
    public void setOffscreenPageLimit(int limit) {
        // Every page is kept attached, so there is nothing to limit.
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.remove(callback);
    }

    // The app's page-change listener interface (pager.ShareListener) stands where the library callback would.
    public void registerOnPageChangeCallback(final ShareListener listener) {
        callbacks.add(new OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(k, widthMeasureSpec, heightMeasureSpec);
        int width = Math.max(k.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        int height = Math.max(k.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int height = b - t - getPaddingTop() - getPaddingBottom();
        k.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        k.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height);
        RecyclerView.Adapter<?> adapter = k.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count > 0 && currentItem >= count) {
            currentItem = count - 1;
        }
        // At rest the current page is kept in view, whatever the size change.
        if (scrollEvents.isIdle() && k.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            int page = pageSize();
            boolean vertical = getOrientation() == ORIENTATION_VERTICAL;
            k.scrollTo(vertical ? 0 : currentItem * page, vertical ? currentItem * page : 0);
            scrollEvents.resetState();
        }
        if (pendingFirstSelect && count > 0) {
            pendingFirstSelect = false;
            scrollEvents.dispatchSelected(currentItem);
            for (OnPageChangeCallback callback : callbacks()) {
                callback.onPageScrolled(currentItem, 0f, 0);
            }
        }
    }

    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }
}
