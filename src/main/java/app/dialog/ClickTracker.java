/*
 * Singleton press feedback. handleClick records the view and action weakly, then starts a 100 ms
 * animator whose listener is built with this tracker. getInstance stores the application context
 * when there is one, so the static instance does not hold an Activity.
 */
package app.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.ref.WeakReference;

import app.gesture.MultiAnimatorListener;

/**
 * App-wide press feedback: shows the clicked view pressed for a short animation, then posts its
 * action. View and action are held weakly; a click while one is in flight is ignored.
 */
public final class ClickTracker {
    private static ClickTracker instance;
    public WeakReference<View> viewRef;
    public WeakReference<Runnable> actionRef;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Context context;

    public ClickTracker(Context context) {
        this.context = context;
    }

    public static synchronized ClickTracker getInstance(Context context) {
        if (instance == null) {
            instance = new ClickTracker(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void handleClick(View view, Runnable action) {
        // A click is dropped while the earlier action object is still referenced. Once actionRef
        // is cleared or its referent is collected, the next click starts over.
        if (actionRef != null && actionRef.get() != null) {
            return;
        }
        viewRef = new WeakReference<>(view);
        actionRef = new WeakReference<>(action);
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(100L);
        animator.addListener(new MultiAnimatorListener(2, this));
        animator.start();
    }
}
