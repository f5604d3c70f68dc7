/*
 * RecyclerView that passes every layout request on, and also posts a TaskRunnable with code 4 and
 * this list to the view's message queue.
 */
package ru.quavilio.hag_selbezo.customview;

import app.gesture.TaskRunnable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {

    public boolean layoutQueued = false;

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void requestLayout() {
        super.requestLayout();
        // While layoutQueued stays true, further requests post nothing more, so a burst of
        // requests yields one posted task.
        if (!layoutQueued) {
            layoutQueued = true;
            post(new TaskRunnable(4, this));
        }
    }

    // Public so that TaskRunnable can lay the list out again.
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}
