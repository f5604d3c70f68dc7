/*
 * Builds and shows a message bar. make finds the host frame above the anchor, builds a dark
 * FrameLayout holding a SnackbarContentLayout with white message text, and wraps both. show adds
 * the view at the bottom of that frame and schedules the timeout unless duration is -2. dismiss
 * cancels the timeout and hands off to BaseBar, which removes the view once.
 */
package o2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.SnackbarContentLayout;

import messagebar.MessageBar;

// Snackbar: a message bar at the bottom of the nearest frame above the anchor; duration -2 stays until dismissed.
public class Snackbar extends MessageBar {
    public final int duration;
    // Whether the bar has an action.
    public boolean hasAction;
    /**
     * Timed dismissal reports event 2.
     */
    private final Runnable timeout = () -> dismiss(2);

    Snackbar(ViewGroup parent, ViewGroup view, int duration) {
        super(parent, view);
        this.duration = duration;
    }

    public static Snackbar make(View anchor, String text, int duration) {
        ViewGroup parent = findParent(anchor);
        Context context = anchor.getContext();
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(0xFF323232);
        SnackbarContentLayout content = new SnackbarContentLayout(context);
        TextView message = content.getMessageView();
        message.setTextColor(Color.WHITE);
        message.setText(text);
        view.addView(content);
        return new Snackbar(parent, view, duration);
    }

    // The nearest FrameLayout from the anchor up (the window content frame at the latest).
    static ViewGroup findParent(View view) {
        ViewGroup fallback = null;
        View current = view;
        while (current != null) {
            if (current instanceof FrameLayout) {
                // The window content frame is returned at once; otherwise the first FrameLayout
                // met is remembered, and null comes back if there is none.
                if (current.getId() == android.R.id.content) return (ViewGroup) current;
                if (fallback == null) fallback = (ViewGroup) current;
            }
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        return fallback;
    }

    // Shows the bar; -1 short, 0 long, -2 until dismissed.
    public void show() {
        // A null parent, from an anchor with no FrameLayout above it, makes show do nothing.
        if (shown || parent == null) return;
        shown = true;
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Example: -1 waits 1500 ms, 0 waits 2750 ms, and any other value, say 4000, is taken as
        // milliseconds.
        if (duration != -2) view.postDelayed(timeout, duration == -1 ? 1500 : duration == 0 ? 2750 : duration);
    }

    // Dismisses the bar with the given event.
    public void dismiss(int event) {
        // Cancelling first stops a pending timeout from firing a second dismiss.
        view.removeCallbacks(timeout);
        dispatchDismiss(event);
    }
}
