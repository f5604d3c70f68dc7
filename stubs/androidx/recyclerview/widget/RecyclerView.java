// Stand-in for androidx.recyclerview.widget.RecyclerView: a non-recycling list/grid that creates and binds a ViewHolder for every adapter item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Layout: android:orientation (or app:layoutManager/app:spanCount when the app declares those attrs) picks a
 * vertical (default) or horizontal list; android:columnCount or app:spanCount above 1 makes it a grid.
 * Every item has its view attached at all times; scrolling shifts the content with View.scrollTo.
 */
public class RecyclerView extends ViewGroup {

    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    // o: the layout manager (orientation, span count); f0: the flinger that runs flings and smooth scrolls.
    public final LayoutManager o;
    public final ViewFlinger f0;

    private Adapter adapter;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final AdapterDataObserver observer = new Observer();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private OnFlingListener onFlingListener;
    private ItemAnimator itemAnimator;
    private RecycledViewPool recycledViewPool;
    private boolean hasFixedSize;
    private int scrollState;
    private int contentMain;

    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private VelocityTracker velocityTracker;
    private float lastTouch;
    private float downTouch;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A layout manager always exists here, fixed for the view's life; RecyclerView has none
        // until setLayoutManager or app:layoutManager supplies one.
        o = new LayoutManager(this);
        f0 = new ViewFlinger(this);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        if (attrs != null) {
            o.orientation = attrs.getAttributeIntValue(ANDROID_NS, "orientation", VERTICAL) == HORIZONTAL ? HORIZONTAL : VERTICAL;
            String manager = attrs.getAttributeValue(APP_NS, "layoutManager");
            int span = attrs.getAttributeIntValue(APP_NS, "spanCount", attrs.getAttributeIntValue(ANDROID_NS, "columnCount", 1));
            // Without app:layoutManager the real view lays out nothing; here the manager class is
            // never created, so a missing name gives a list and a linear name with a span above 1
            // still gives a grid.
            if (manager == null || manager.contains("Grid") || span > 1) {
                o.spanCount = Math.max(1, span);
            }
        }
    }

    // ---- adapter ----

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
            removeRange(0, holders.size());
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
            insertRange(0, adapter.getItemCount());
        }
        requestLayout();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        this.hasFixedSize = hasFixedSize;
    }

    public boolean hasFixedSize() {
        return hasFixedSize;
    }

    public void setItemAnimator(ItemAnimator animator) {
        this.itemAnimator = animator;
    }

    public ItemAnimator getItemAnimator() {
        // Null until set; RecyclerView starts with a DefaultItemAnimator, and no animator is ever
        // run here.
        return itemAnimator;
    }

    public void setRecycledViewPool(RecycledViewPool pool) {
        this.recycledViewPool = pool;
    }

    public RecycledViewPool getRecycledViewPool() {
        if (recycledViewPool == null) {
            recycledViewPool = new RecycledViewPool();
        }
        return recycledViewPool;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder == null ? NO_POSITION : holder.position;
    }

    /**
     * A view that is not an item gives null here, while RecyclerView throws
     * IllegalArgumentException for a view with another parent.
     */
    public ViewHolder getChildViewHolder(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder;
            }
        }
        return null;
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // Every in-range position has a holder because all items stay attached; RecyclerView
        // returns null for positions not laid out.
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    private ViewHolder createHolder(int position) {
        int type = adapter.getItemViewType(position);
        @SuppressWarnings("unchecked")
        ViewHolder holder = adapter.onCreateViewHolder(this, type);
        if (holder.itemView.getParent() != null) {
            throw new IllegalStateException("ViewHolder views must not be attached when created.");
        }
        holder.itemViewType = type;
        holder.owner = this;
        return holder;
    }

    @SuppressWarnings("unchecked")
    private void bind(ViewHolder holder, int position, List<Object> payloads) {
        holder.position = position;
        adapter.onBindViewHolder(holder, position, payloads);
    }

    private void insertRange(int start, int count) {
        start = Math.max(0, Math.min(start, holders.size()));
        // Every inserted item gets a new holder created and bound at once, on or off screen;
        // RecyclerView creates holders lazily during layout and reuses them.
        for (int i = 0; i < count; i++) {
            int position = start + i;
            ViewHolder holder = createHolder(position);
            holders.add(position, holder);
            addView(holder.itemView, position);
            bind(holder, position, Collections.emptyList());
        }
        renumber();
    }

    @SuppressWarnings("unchecked")
    private void removeRange(int start, int count) {
        for (int i = 0; i < count && start < holders.size(); i++) {
            ViewHolder holder = holders.remove(start);
            removeView(holder.itemView);
            holder.position = NO_POSITION;
            holder.owner = null;
            if (adapter != null) {
                adapter.onViewRecycled(holder);
            }
        }
        renumber();
    }

    private void changeRange(int start, int count, Object payload) {
        List<Object> payloads = payload == null ? Collections.emptyList() : Collections.singletonList(payload);
        for (int position = start; position < start + count && position < holders.size(); position++) {
            ViewHolder holder = holders.get(position);
            if (holder.itemViewType != adapter.getItemViewType(position)) {
                removeRange(position, 1);
                insertRange(position, 1);
            } else {
                bind(holder, position, payloads);
            }
        }
    }

    private void moveItem(int from, int to) {
        if (from < 0 || from >= holders.size() || to < 0 || to >= holders.size()) {
            return;
        }
        ViewHolder holder = holders.remove(from);
        holders.add(to, holder);
        removeView(holder.itemView);
        addView(holder.itemView, to);
        renumber();
    }

    // notifyDataSetChanged: every item is bound again; holders whose view type changed are replaced.
    private void rebindAll() {
        int count = adapter.getItemCount();
        if (holders.size() > count) {
            removeRange(count, holders.size() - count);
        }
        changeRange(0, holders.size(), null);
        if (holders.size() < count) {
            insertRange(holders.size(), count - holders.size());
        }
    }

    private void renumber() {
        for (int i = 0; i < holders.size(); i++) {
            holders.get(i).position = i;
        }
        requestLayout();
    }

    /**
     * Applies each change at once on the calling thread; RecyclerView queues adapter updates and
     * applies them on its next layout pass.
     */
    private final class Observer extends AdapterDataObserver {
        @Override
        public void onChanged() {
            rebindAll();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            changeRange(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            insertRange(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            removeRange(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            moveItem(fromPosition, toPosition);
        }
    }

    // ---- measure and layout ----

    private boolean vertical() {
        return o.orientation == VERTICAL;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean vertical = vertical();
        int span = Math.max(1, o.spanCount);
        int crossSpec = vertical ? widthMeasureSpec : heightMeasureSpec;
        int mainSpec = vertical ? heightMeasureSpec : widthMeasureSpec;
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPadding = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossMode = MeasureSpec.getMode(crossSpec);
        int crossAvailable = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPadding);
        int mainMode = MeasureSpec.getMode(mainSpec);
        int mainAvailable = Math.max(0, MeasureSpec.getSize(mainSpec) - mainPadding);

        int maxCross = 0;
        int total = 0;
        int lineMain = 0;
        for (int i = 0; i < holders.size(); i++) {
            View child = holders.get(i).itemView;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int crossMargins = vertical ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
            int mainMargins = vertical ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
            int crossSize = vertical ? lp.width : lp.height;
            int mainSize = vertical ? lp.height : lp.width;
            int childCrossSpec;
            if (span > 1 && crossMode != MeasureSpec.UNSPECIFIED) {
                // Integer division drops the remainder: width 1081 with 3 spans gives cells of 360
                // and leaves 1 px unused, whereas GridLayoutManager spreads the leftover pixels
                // over the spans.
                childCrossSpec = MeasureSpec.makeMeasureSpec(Math.max(0, crossAvailable / span - crossMargins), MeasureSpec.EXACTLY);
            } else {
                childCrossSpec = getChildMeasureSpec(crossSpec, crossPadding + crossMargins, crossSize);
            }
            int childMainSpec;
            if (mainSize >= 0) {
                childMainSpec = MeasureSpec.makeMeasureSpec(mainSize, MeasureSpec.EXACTLY);
            } else if (mainSize == LayoutParams.MATCH_PARENT && mainMode == MeasureSpec.EXACTLY) {
                childMainSpec = MeasureSpec.makeMeasureSpec(Math.max(0, mainAvailable - mainMargins), MeasureSpec.EXACTLY);
            } else {
                childMainSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (vertical) {
                child.measure(childCrossSpec, childMainSpec);
            } else {
                child.measure(childMainSpec, childCrossSpec);
            }
            int measuredCross = (vertical ? child.getMeasuredWidth() : child.getMeasuredHeight()) + crossMargins;
            int measuredMain = (vertical ? child.getMeasuredHeight() : child.getMeasuredWidth()) + mainMargins;
            maxCross = Math.max(maxCross, measuredCross);
            lineMain = Math.max(lineMain, measuredMain);
            if (i % span == span - 1 || i == holders.size() - 1) {
                total += lineMain;
                lineMain = 0;
            }
        }
        int cross = resolveSize(maxCross * (span > 1 ? span : 1) + crossPadding, crossSpec);
        int main = resolveSize(total + mainPadding, mainSpec);
        if (vertical) {
            setMeasuredDimension(cross, main);
        } else {
            setMeasuredDimension(main, cross);
        }
    }

    // Public (protected in the framework): app code lays the list out again from outside.
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = vertical();
        int span = Math.max(1, o.spanCount);
        int crossStart = vertical ? getPaddingLeft() : getPaddingTop();
        int crossAvailable = vertical ? getWidth() - getPaddingLeft() - getPaddingRight() : getHeight() - getPaddingTop() - getPaddingBottom();
        int cell = span > 1 ? crossAvailable / span : 0;
        int offset = vertical ? getPaddingTop() : getPaddingLeft();
        int lineMain = 0;
        for (int i = 0; i < holders.size(); i++) {
            View child = holders.get(i).itemView;
            if (child.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int column = i % span;
                int left;
                int top;
                if (vertical) {
                    left = crossStart + column * cell + lp.leftMargin;
                    top = offset + lp.topMargin;
                    lineMain = Math.max(lineMain, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                } else {
                    left = offset + lp.leftMargin;
                    top = crossStart + column * cell + lp.topMargin;
                    lineMain = Math.max(lineMain, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                }
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            if (i % span == span - 1 || i == holders.size() - 1) {
                offset += lineMain;
                lineMain = 0;
            }
        }
        contentMain = offset + (vertical ? getPaddingBottom() : getPaddingRight());
        scrollTo(getScrollX(), getScrollY());
    }

    // ---- scrolling ----

    int maxScrollX() {
        return vertical() ? 0 : Math.max(0, contentMain - getWidth());
    }

    int maxScrollY() {
        return vertical() ? Math.max(0, contentMain - getHeight()) : 0;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps and scrolls this view itself; RecyclerView ignores scrollTo and offsets its
        // children instead, so its getScrollX and getScrollY stay 0.
        int oldX = getScrollX();
        int oldY = getScrollY();
        int newX = Math.max(0, Math.min(x, maxScrollX()));
        int newY = Math.max(0, Math.min(y, maxScrollY()));
        if (newX == oldX && newY == oldY) {
            return;
        }
        super.scrollTo(newX, newY);
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, newX - oldX, newY - oldY);
        }
    }

    public void scrollToPosition(int position) {
        // Acts at once on the current layout; before the first layout every top is 0 and nothing
        // moves, whereas the real call stores the position for the next layout.
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder != null) {
            f0.stop();
            LayoutParams lp = (LayoutParams) holder.itemView.getLayoutParams();
            if (vertical()) {
                scrollTo(0, holder.itemView.getTop() - lp.topMargin - getPaddingTop());
            } else {
                scrollTo(holder.itemView.getLeft() - lp.leftMargin - getPaddingLeft(), 0);
            }
        }
    }

    public void smoothScrollBy(int dx, int dy) {
        t0(dx, dy, false);
    }

    // smoothScrollBy(dx, dy, withNestedScrolling)
    public void t0(int dx, int dy, boolean nested) {
        if (vertical()) {
            dx = 0;
        } else {
            dy = 0;
        }
        if (dx != 0 || dy != 0) {
            f0.smoothScrollBy(dx, dy);
        }
    }

    public boolean fling(int velocityX, int velocityY) {
        return R(velocityX, velocityY);
    }

    // fling: false when the velocity is below the minimum, as in the real view.
    public boolean R(int velocityX, int velocityY) {
        if (vertical() || Math.abs(velocityX) < minFlingVelocity) {
            velocityX = 0;
        }
        if (!vertical() || Math.abs(velocityY) < minFlingVelocity) {
            velocityY = 0;
        }
        if (velocityX == 0 && velocityY == 0) {
            return false;
        }
        if (onFlingListener != null && onFlingListener.onFling(velocityX, velocityY)) {
            return true;
        }
        // Velocities are not clamped to maxFlingVelocity here, as RecyclerView.fling does; only
        // the touch path caps them, through the tracker.
        f0.fling(velocityX, velocityY);
        return true;
    }

    // scrollToPosition (minified)
    public void r0(int position) {
        scrollToPosition(position);
    }

    public void stopScroll() {
        f0.stop();
        setScrollState(SCROLL_STATE_IDLE);
    }

    public int getScrollState() {
        return scrollState;
    }

    // Public (package-private in the library): app code sets it during its fake drag.
    public void setScrollState(int state) {
        if (state == scrollState) {
            return;
        }
        scrollState = state;
        if (state != SCROLL_STATE_SETTLING) {
            f0.stopSilently();
        }
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrollStateChanged(this, state);
        }
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    public void setOnFlingListener(OnFlingListener listener) {
        this.onFlingListener = listener;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return direction < 0 ? getScrollX() > 0 : getScrollX() < maxScrollX();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return direction < 0 ? getScrollY() > 0 : getScrollY() < maxScrollY();
    }

    // ---- touch: drag to scroll, fling on release ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Reads pointer index 0 only; RecyclerView follows the active pointer id across extra
        // fingers.
        float position = vertical() ? event.getY() : event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downTouch = position;
                lastTouch = position;
                dragging = scrollState == SCROLL_STATE_SETTLING;
                if (dragging) {
                    f0.stop();
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                trackVelocity(event, true);
                break;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(event, false);
                // Unlike RecyclerView, which starts a drag on any move past the slop along its
                // axis, a drag toward an edge already reached is not intercepted and stays with
                // the parent.
                if (!dragging && Math.abs(position - downTouch) > touchSlop && canScrollAlong(downTouch - position)) {
                    dragging = true;
                    lastTouch = position;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    private boolean canScrollAlong(float delta) {
        int direction = delta > 0 ? 1 : -1;
        return vertical() ? canScrollVertically(direction) : canScrollHorizontally(direction);
    }

    private void trackVelocity(MotionEvent event, boolean reset) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else if (reset) {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float position = vertical() ? event.getY() : event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downTouch = position;
                lastTouch = position;
                trackVelocity(event, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(event, false);
                if (!dragging && Math.abs(position - downTouch) > touchSlop) {
                    // No requestDisallowInterceptTouchEvent here, unlike RecyclerView, so a parent
                    // may still intercept after this view starts dragging from its own events.
                    dragging = true;
                    lastTouch = position;
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                if (dragging) {
                    int delta = Math.round(lastTouch - position);
                    lastTouch = position;
                    scrollBy(vertical() ? 0 : delta, vertical() ? delta : 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
                trackVelocity(event, false);
                if (dragging) {
                    dragging = false;
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    if (!R(-(int) velocityTracker.getXVelocity(), -(int) velocityTracker.getYVelocity())) {
                        setScrollState(SCROLL_STATE_IDLE);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    setScrollState(SCROLL_STATE_IDLE);
                }
                return true;
            default:
                return true;
        }
    }

    // ---- layout params ----

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // LinearLayoutManager defaults both sides to wrap_content; here the cross side matches the
        // parent.
        return vertical() ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    // ---- nested API types ----

    // The layout manager: the orientation and span count a RecyclerView lays out with.
    public static class LayoutManager {
        // The running smooth scroller, if any.
        public SmoothScroller mSmoothScroller;
        public int orientation = RecyclerView.VERTICAL;
        public int spanCount = 1;
        public final RecyclerView recyclerView;

        public LayoutManager(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public int getOrientation() {
            return orientation;
        }

        public int getChildCount() {
            return recyclerView.getChildCount();
        }

        public View getChildAt(int index) {
            return recyclerView.getChildAt(index);
        }

        public int getPosition(View view) {
            return recyclerView.getChildAdapterPosition(view);
        }
    }

    // A smooth scroller: stop() stops it.
    public static class SmoothScroller {
        public final RecyclerView recyclerView;

        public SmoothScroller(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        public void stop() {
            // Stops whatever the flinger is running, a fling included; the real stop ends only
            // this scroller's own run.
            recyclerView.f0.stop();
        }
    }

    // Runs a RecyclerView's flings and smooth scrolls frame by frame.
    public static class ViewFlinger implements Runnable {
        // h: the RecyclerView it scrolls; mOverScroller: the scroller that computes each frame.
        public final RecyclerView h;
        public final OverScroller mOverScroller;

        public ViewFlinger(RecyclerView recyclerView) {
            this.h = recyclerView;
            // DecelerateInterpolator here; RecyclerView's flinger eases smooth scrolls with a
            // quintic curve.
            this.mOverScroller = new OverScroller(recyclerView.getContext(), new DecelerateInterpolator());
        }

        public void smoothScrollBy(int dx, int dy) {
            stopSilently();
            int distance = Math.max(Math.abs(dx), Math.abs(dy));
            // Takes the larger side whatever the axis; RecyclerView divides by the width for a
            // horizontal scroll and by the height for a vertical one.
            int size = Math.max(1, Math.max(h.getWidth(), h.getHeight()));
            // Otherwise the same formula and 2000 ms cap: 540 px on a 1080 px view gives (1 + 0.5)
            // × 300 = 450 ms.
            int duration = Math.min(2000, (int) ((1f + (float) distance / size) * 300));
            h.setScrollState(RecyclerView.SCROLL_STATE_SETTLING);
            mOverScroller.startScroll(h.getScrollX(), h.getScrollY(), dx, dy, duration);
            h.postOnAnimation(this);
        }

        public void fling(int velocityX, int velocityY) {
            stopSilently();
            h.setScrollState(RecyclerView.SCROLL_STATE_SETTLING);
            // Bounded by 0 and the max scroll, so a fling stops at the ends; RecyclerView flings
            // unbounded and lets the layout manager stop it.
            mOverScroller.fling(h.getScrollX(), h.getScrollY(), velocityX, velocityY, 0, h.maxScrollX(), 0, h.maxScrollY());
            h.postOnAnimation(this);
        }

        // Stops a running scroll; the scroll state is left to the caller.
        void stopSilently() {
            h.removeCallbacks(this);
            mOverScroller.abortAnimation();
        }

        public void stop() {
            stopSilently();
        }

        @Override
        public void run() {
            if (mOverScroller.computeScrollOffset()) {
                h.scrollTo(mOverScroller.getCurrX(), mOverScroller.getCurrY());
            }
            if (!mOverScroller.isFinished()) {
                h.postOnAnimation(this);
            } else {
                h.setScrollState(RecyclerView.SCROLL_STATE_IDLE);
            }
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> observers = new ArrayList<>();
        private boolean hasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public long getItemId(int position) {
            return NO_ID;
        }

        public int getItemViewType(int position) {
            return 0;
        }

        public void onViewRecycled(VH holder) {
        }

        public void setHasStableIds(boolean hasStableIds) {
            // No check here; RecyclerView throws IllegalStateException if this changes while
            // observers are registered.
            this.hasStableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return hasStableIds;
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            // A duplicate is skipped, and removing an unknown observer does nothing;
            // RecyclerView's observable throws IllegalStateException for both.
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            observers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : new ArrayList<>(observers)) {
                o.onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount, null);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) {
                o.onItemRangeChanged(positionStart, itemCount, payload);
            }
        }

        public final void notifyItemInserted(int position) {
            notifyItemRangeInserted(position, 1);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) {
                o.onItemRangeInserted(positionStart, itemCount);
            }
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) {
                o.onItemRangeRemoved(positionStart, itemCount);
            }
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            for (AdapterDataObserver o : new ArrayList<>(observers)) {
                o.onItemRangeMoved(fromPosition, toPosition, 1);
            }
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        }

        public void onItemRangeInserted(int positionStart, int itemCount) {
        }

        public void onItemRangeRemoved(int positionStart, int itemCount) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;
        RecyclerView owner;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAbsoluteAdapterPosition() {
            return owner == null ? NO_POSITION : position;
        }

        /**
         * All four getters return the same value because updates apply at once; in RecyclerView
         * they can differ while updates are pending.
         */
        public final int getBindingAdapterPosition() {
            return getAbsoluteAdapterPosition();
        }

        public final int getAdapterPosition() {
            return getAbsoluteAdapterPosition();
        }

        public final int getLayoutPosition() {
            return getAbsoluteAdapterPosition();
        }

        public final int getItemViewType() {
            return itemViewType;
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class OnFlingListener {
        public abstract boolean onFling(int velocityX, int velocityY);
    }

    // Item animations are not run; the type exists for setItemAnimator.
    public abstract static class ItemAnimator {
    }

    // Views are never recycled; the type exists for setRecycledViewPool.
    public static class RecycledViewPool {
    }
}
