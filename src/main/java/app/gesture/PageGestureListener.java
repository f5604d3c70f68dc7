/*
 * Routes gesture callbacks to the activity's MainPresenter, whose shared state supplies the timing
 * handler, the focused view and the scroll direction. A long press only stamps the time and posts
 * the presenter's repeating runnable, so the work happens on the handler. A single tap pages
 * whichever scroll container belongs to the focused button, once, in the presenter's direction.
 */
package app.gesture;

import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import app.selbezo.ui.MainPresenter;
import ru.quavilio.hag_selbezo.activity.Selbezo;

/**
 * Turns long presses and taps on the Selbezo's scroll buttons into presenter actions. Only
 * onLongPress and onSingleTapUp do any work.
 */
public final class PageGestureListener implements GestureDetector.OnGestureListener {

    public final Selbezo activity;

    public PageGestureListener(Selbezo selbezo) {
        this.activity = selbezo;
    }

    @Override
    public final boolean onDown(MotionEvent p0) {
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent p0, MotionEvent p1, float p2, float p3) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent p0) {
        MainPresenter mp = this.activity.presenter;
        // The press time is recorded before posting, so longPressRunnable measures its first step from it when it
        // runs.
        mp.lastTickMillis = SystemClock.uptimeMillis();
        mp.handler.post(mp.longPressRunnable);
    }

    @Override
    public final boolean onScroll(MotionEvent p0, MotionEvent p1, float p2, float p3) {
        return false;
    }

    @Override
    public final void onShowPress(MotionEvent p0) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent p0) {
        MainPresenter presenter = this.activity.presenter;
        // With no activity reference the tap does nothing, but it is still reported as handled.
        if (presenter.activityRef != null) {
            int direction = presenter.getScrollDirection();
            View v = presenter.focusedView;
            Selbezo activity = presenter.activityRef;
            // The focused view is compared by identity with each pair of buttons; a focused view
            // in neither pair scrolls nothing.
            if ((v == activity.firstScrollStartButton || v == activity.firstScrollEndButton)) {
                View c = presenter.activityRef.firstScrollContainer.getChildAt(0);
                // Orientation 2 expects a ScrollView as the container's first child and any other
                // value a HorizontalScrollView; the wrong child type throws ClassCastException.
                if (presenter.orientation == 2) {
                    ((ScrollView) c).pageScroll(direction);
                } else {
                    ((HorizontalScrollView) c).pageScroll(direction);
                }
            } else {
                Selbezo activity2 = presenter.activityRef;
                if ((v == activity2.secondScrollStartButton || v == activity2.secondScrollEndButton)) {
                    View c2 = presenter.activityRef.secondScrollContainer.getChildAt(0);
                    if (presenter.orientation == 2) {
                        ((ScrollView) c2).pageScroll(direction);
                    } else {
                        ((HorizontalScrollView) c2).pageScroll(direction);
                    }
                }
            }
        }
        // Returns true on every path, including when nothing was scrolled.
        return true;
    }
}
