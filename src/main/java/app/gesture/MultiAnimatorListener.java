/*
 * Drives three kinds of animation side effects from one listener. Kind 1 wraps an animation in a
 * simulated ViewPager2 drag: onAnimationStart halts any scroll and begins the drag with a
 * synthetic touch-down, and onAnimationEnd ends it and lets the pager settle. The ClickTracker
 * kind shows a pressed state for the animation's length, and on a normal end posts the tracker's
 * pending action to its handler. Both the press and the action are held in the tracker's weak
 * references, which are cleared once used, so each is released at most once.
 */
package app.gesture;

import android.animation.Animator;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewpager2.widget.FakeDrag;
import androidx.viewpager2.widget.ScrollEventAdapter;

import java.lang.ref.WeakReference;

import app.dialog.ClickTracker;
import ru.quavilio.hag_selbezo.activity.Selbezo;

/**
 * One listener shared by three animation users, chosen by kind. Kind 0 expects an Selbezo, kind 1 a
 * TaskRunnable2 whose payload is an Selbezo, and any other kind a ClickTracker. A target of the
 * wrong type throws ClassCastException on the first callback.
 */
public final class MultiAnimatorListener implements Animator.AnimatorListener {

    /**
     * 0, 1, or any other value; see the class comment for the matching target types.
     */
    public final int kind;
    /**
     * Cast again on every callback rather than once here.
     */
    public final Object target;

    public MultiAnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Only the ClickTracker kind reacts to a cancel: it releases the press and drops the
        // pending action without running it. Animator calls onAnimationEnd after
        // onAnimationCancel, so clearing actionRef here is what stops the end branch from posting
        // the action.
        switch (kind) {
            case 0:
                break;
            case 1:
                break;
            default:
                ClickTracker tracker = (ClickTracker) target;
                WeakReference<View> weakView = tracker.viewRef;
                // Both the reference and its referent are checked, because the view may already
                // have been collected.
                if (weakView != null && weakView.get() != null) {
                    tracker.viewRef.get().setPressed(false);
                    tracker.viewRef.clear();
                    tracker.viewRef = null;
                }
                WeakReference<Runnable> weakRunnable = tracker.actionRef;
                // If the runnable was already collected, the empty reference is left in place; the
                // end branch then finds no referent and posts nothing.
                if (weakRunnable != null && weakRunnable.get() != null) {
                    tracker.actionRef.clear();
                    tracker.actionRef = null;
                }
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0:
                Selbezo selbezo = (Selbezo) target;
                // Kind 0 does all its work here: the snackbar is hidden when the animation ends.
                selbezo.updateSnackbar.setVisibility(View.GONE);
                break;
            case 1:
                TaskRunnable2 taskRunnable2 = (TaskRunnable2) target;
                // Nothing happens if the activity is finishing or the pager has no adapter;
                // onAnimationStart applies the same test, so a drag is only ended where one could
                // have begun.
                if (!((Selbezo) taskRunnable2.payload).isFinishing()) {
                    Selbezo selbezo2 = (Selbezo) taskRunnable2.payload;
                    if (selbezo2.viewPager.getAdapter() != null) {
                        // Finish the simulated drag and let the pager settle
                        FakeDrag fakeDrag = selbezo2.viewPager.o;
                        ScrollEventAdapter scrollEventAdapter = fakeDrag.mScrollEventAdapter;
                        // Proceeds only while a fake drag is active, normally one begun in
                        // onAnimationStart. The flag is cleared and the scroll values recomputed
                        // before deciding the state.
                        if (scrollEventAdapter.mFakeDragging) {
                            boolean dragging = scrollEventAdapter.mScrollState == 1;
                            if (!dragging || scrollEventAdapter.mFakeDragging) {
                                scrollEventAdapter.mFakeDragging = false;
                                scrollEventAdapter.updateScrollEventValues();
                                ScrollEventAdapter.ScrollEventValues scrollValues = scrollEventAdapter.mScrollValues;
                                // Zero offset means the pager rests on a page. For example, a drag
                                // begun at position 1 that stops exactly on position 2 dispatches
                                // selection of 2, then the idle state 0 and a reset. A non-zero
                                // offset dispatches state 2 and leaves the pager to settle.
                                if (scrollValues.mOffsetPx == 0) {
                                    int i = scrollValues.mPosition;
                                    if (i != scrollEventAdapter.mDragStartPosition) {
                                        scrollEventAdapter.dispatchSelected(i);
                                    }
                                    scrollEventAdapter.dispatchStateChanged(0);
                                    scrollEventAdapter.resetState();
                                } else {
                                    scrollEventAdapter.dispatchStateChanged(2);
                                }
                            }
                            VelocityTracker velocityTracker = fakeDrag.mVelocityTracker;
                            // Velocity in pixels per second, with 1000 as the millisecond unit,
                            // capped at the maximum fling velocity and measured from the movements
                            // recorded since the synthetic touch-down.
                            velocityTracker.computeCurrentVelocity(1000, fakeDrag.mMaximumVelocity);
                            int xVelocity = (int) velocityTracker.getXVelocity();
                            int yVelocity = (int) velocityTracker.getYVelocity();
                            // Only when this call returns false is a two-value offset computed
                            // from the pager's current view and applied.
                            if (!fakeDrag.mRecyclerView.R(xVelocity, yVelocity)) {
                                ViewPager2 viewPager2 = fakeDrag.mViewPager;
                                View view = viewPager2.l.e(viewPager2.h);
                                if (view != null) {
                                    int[] calculateDistanceToFinalSnap = viewPager2.l.b(viewPager2.h, view);
                                    int i2 = calculateDistanceToFinalSnap[0];
                                    // The scroll is skipped when both x and y offsets are zero, so
                                    // a pager already aligned is not moved.
                                    if (i2 != 0 || calculateDistanceToFinalSnap[1] != 0) {
                                        viewPager2.k.t0(i2, calculateDistanceToFinalSnap[1], false);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            default:
                ClickTracker tracker = (ClickTracker) target;
                WeakReference<View> weakView = tracker.viewRef;
                if (weakView != null && weakView.get() != null) {
                    tracker.viewRef.get().setPressed(false);
                    tracker.viewRef.clear();
                    tracker.viewRef = null;
                }
                WeakReference<Runnable> weakRunnable = tracker.actionRef;
                if (weakRunnable != null && weakRunnable.get() != null) {
                    Handler handler = tracker.handler;
                    // The action is posted rather than run inline, so it runs on a later handler
                    // turn; clearing the reference right after makes it fire once.
                    handler.post(tracker.actionRef.get());
                    tracker.actionRef.clear();
                    tracker.actionRef = null;
                }
                break;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Kind 0 needs no start work; only kind 1 and the ClickTracker kind act here.
        switch (kind) {
            case 0:
                break;
            case 1:
                TaskRunnable2 taskRunnable2 = (TaskRunnable2) target;
                if (!((Selbezo) taskRunnable2.payload).isFinishing()) {
                    Selbezo selbezo = (Selbezo) taskRunnable2.payload;
                    if (selbezo.viewPager.getAdapter() != null) {
                        // Start a simulated drag on the pager
                        FakeDrag fakeDrag = selbezo.viewPager.o;
                        ScrollEventAdapter scrollEventAdapter = fakeDrag.mScrollEventAdapter;
                        // Scroll state 1 means a drag is already in progress, which is then not
                        // restarted. Otherwise both drag distances are reset and the begin time is
                        // stamped for the touch-down event below.
                        if (scrollEventAdapter.mScrollState != 1) {
                            fakeDrag.mActualDraggedDistance = 0;
                            fakeDrag.mRequestedDragDistance = 0;
                            fakeDrag.mFakeDragBeginTime = SystemClock.uptimeMillis();
                            VelocityTracker velocityTracker = fakeDrag.mVelocityTracker;
                            // The velocity tracker is obtained lazily and the maximum fling
                            // velocity read only then; later drags reuse the tracker after
                            // clearing it.
                            if (velocityTracker == null) {
                                fakeDrag.mVelocityTracker = VelocityTracker.obtain();
                                fakeDrag.mMaximumVelocity = ViewConfiguration.get(fakeDrag.mViewPager.getContext()).getScaledMaximumFlingVelocity();
                            } else {
                                velocityTracker.clear();
                            }
                            // Marks the adapter state before startDrag(true) so the drag is
                            // recorded as simulated.
                            scrollEventAdapter.mAdapterState = 4;
                            scrollEventAdapter.startDrag(true);
                            // A pager still moving is stopped first: idle state, fling aborted and
                            // any smooth scroll stopped, so the simulated drag starts from rest.
                            if (scrollEventAdapter.mScrollState != 0) {
                                RecyclerView recyclerView = fakeDrag.mRecyclerView;
                                recyclerView.setScrollState(RecyclerView.SCROLL_STATE_IDLE);
                                RecyclerView.ViewFlinger flinger = recyclerView.f0;
                                flinger.h.removeCallbacks(flinger);
                                flinger.mOverScroller.abortAnimation();
                                RecyclerView.LayoutManager layoutManager = recyclerView.o;
                                if (layoutManager != null) {
                                    RecyclerView.SmoothScroller scroller = layoutManager.mSmoothScroller;
                                    if (scroller != null) {
                                        scroller.stop();
                                    }
                                }
                            }
                            long beginTime = fakeDrag.mFakeDragBeginTime;
                            // A synthetic ACTION_DOWN at (0, 0), with the begin time as both down
                            // and event time, seeds the velocity tracker so that velocity is
                            // measured from the drag start. The event is recycled because obtain()
                            // takes it from a pool.
                            MotionEvent event = MotionEvent.obtain(beginTime, beginTime, MotionEvent.ACTION_DOWN, 0.0f, 0.0f, 0);
                            fakeDrag.mVelocityTracker.addMovement(event);
                            event.recycle();
                        }
                    }
                }
                break;
            default:
                ClickTracker tracker = (ClickTracker) target;
                WeakReference<View> weakView = tracker.viewRef;
                if (weakView != null && weakView.get() != null) {
                    // Only the press is set at start; the references stay in place for the end or
                    // cancel callback to release.
                    tracker.viewRef.get().setPressed(true);
                }
                break;
        }
    }
}
