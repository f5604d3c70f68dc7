/*
 * Turns view clicks into purchase or donation actions and drops any click that comes less than two
 * seconds after the last accepted one. The constructor maps kind to a TaskRunnable2 that holds
 * this listener as its payload, so the runnable later reads activity back from it. onClick passes
 * that runnable and the clicked view to the application-wide ClickTracker. lastClickTime is the
 * only mutable state, and every click on the same instance shares it.
 */
package app.gesture;

import android.view.View;

import app.dialog.ClickTracker;

import ru.quavilio.hag_selbezo.activity.Selbezo;

public final class DebouncedClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; it chooses which runnable is built, while the click filtering is the
     * same for every value.
     */
    public final int kind;
    public final Selbezo activity;
    public final Runnable action;
    /**
     * Time in milliseconds of the last accepted click, written only by onClick.
     */
    public long lastClickTime;

    /**
     * Kinds 1 to 4 build TaskRunnable2 kinds 4 to 7, the donation branches. Kind 0 and any other
     * value reach the default and build kind 1, the subscription branch. activity is assigned
     * before the runnable is created, and the runnable reads it only when it runs.
     */
    public DebouncedClickListener(Selbezo activity, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.activity = activity;
                this.action = new TaskRunnable2(4, this);
                // Starting at zero lets the first click pass, because the current time is far
                // above 2000 ms.
                this.lastClickTime = 0L;
                return;
            case 2:
                this.activity = activity;
                this.action = new TaskRunnable2(5, this);
                this.lastClickTime = 0L;
                return;
            case 3:
                this.activity = activity;
                this.action = new TaskRunnable2(6, this);
                this.lastClickTime = 0L;
                return;
            case 4:
                this.activity = activity;
                this.action = new TaskRunnable2(7, this);
                this.lastClickTime = 0L;
                return;
            default:
                this.activity = activity;
                this.action = new TaskRunnable2(1, this);
                this.lastClickTime = 0L;
        }
    }

    @Override
    public final void onClick(View view) {
        // Every branch runs the same check, so kind affects only which runnable was built earlier,
        // not how clicks are filtered.
        switch (this.kind) {
            case 0:
                // A click at t=10000 ms passes and stores about 10000. A click at t=11500 gives
                // 1500, which is below 2000, so it is dropped without updating lastClickTime. The
                // next accepted click then needs t of at least 12000.
                if (System.currentTimeMillis() - this.lastClickTime >= 2000L) {
                    // The cast holds because every constructor branch stores a TaskRunnable2 in
                    // action.
                    ClickTracker.getInstance(this.activity.getApplicationContext()).handleClick(view, (TaskRunnable2) this.action);
                    // The time is read again after handleClick returns, so the two-second window
                    // counts from the end of handling rather than from the arrival of the click.
                    this.lastClickTime = System.currentTimeMillis();
                    return;
                }
                return;
            case 1:
                if (System.currentTimeMillis() - this.lastClickTime >= 2000L) {
                    ClickTracker.getInstance(this.activity.getApplicationContext()).handleClick(view, (TaskRunnable2) this.action);
                    this.lastClickTime = System.currentTimeMillis();
                    return;
                }
                return;
            case 2:
                if (System.currentTimeMillis() - this.lastClickTime >= 2000L) {
                    ClickTracker.getInstance(this.activity.getApplicationContext()).handleClick(view, (TaskRunnable2) this.action);
                    this.lastClickTime = System.currentTimeMillis();
                    return;
                }
                return;
            case 3:
                if (System.currentTimeMillis() - this.lastClickTime >= 2000L) {
                    ClickTracker.getInstance(this.activity.getApplicationContext()).handleClick(view, (TaskRunnable2) this.action);
                    this.lastClickTime = System.currentTimeMillis();
                    return;
                }
                return;
            default:
                if (System.currentTimeMillis() - this.lastClickTime >= 2000L) {
                    ClickTracker.getInstance(this.activity.getApplicationContext()).handleClick(view, (TaskRunnable2) this.action);
                    this.lastClickTime = System.currentTimeMillis();
                }
        }
    }
}
