/*
 * Turns a click into a coded action handed to an application-wide ClickTracker. Each constructor
 * stores its view or activity as target and, depending on kind, builds action as a TaskRunnable2
 * or TaskRunnable from a numeric code and a reference back to this dispatcher. onClick switches on
 * the same kind to cast target back to its type, take the application context from it, and pass
 * the clicked view and action to ClickTracker.handleClick. The kind given to a constructor must
 * therefore match both the target type and the runnable type that onClick casts to for that kind.
 */
package app.gesture;

import android.view.View;

import app.dialog.ClickTracker;
import app.task.TaskRunnable;
import ru.quavilio.hag_selbezo.activity.Selbezo;
import ru.quavilio.hag_selbezo.customview.PaperView;
import ru.quavilio.hag_selbezo.customview.BelbeNex;

public final class SelbezoClickDispatcher implements View.OnClickListener {
    /**
     * Built once in the constructor with this dispatcher as its second argument. Running it is
     * left to ClickTracker.handleClick, never done here.
     */
    public final Runnable action;
    /**
     * Drives both the runnable code chosen at construction and the casts in onClick. 0 and 1 go
     * with a Selbezo, 2 to 4 with a PaperView, and 5 and above with a BelbeNex.
     */
    public final int kind;
    /**
     * Held as Object and cast back in onClick by kind, so a target of the wrong type fails only
     * when clicked.
     */
    public final Object target;

    /**
     * Kind 3 gets code 16 and kind 4 gets 17, and every other kind, 2 included, gets 15. All three
     * are TaskRunnable2, matching the casts for kinds 2 to 4 in onClick.
     */
    public SelbezoClickDispatcher(PaperView paperView, int i) {
        this.kind = i;
        switch (i) {
            case 3:
                this.target = paperView;
                this.action = new TaskRunnable2(16, this);
                return;
            case 4:
                this.target = paperView;
                this.action = new TaskRunnable2(17, this);
                return;
            default:
                this.target = paperView;
                this.action = new TaskRunnable2(15, this);
                return;
        }
    }

    /**
     * Codes follow kind with fixed offsets. Kinds 6 to 14 give TaskRunnable2 codes 20 to 28 (kind
     * plus 14). Kinds 16 to 22 give TaskRunnable codes 0 to 6 (kind minus 16), and kinds 24 to 29
     * give TaskRunnable codes 7 to 12 (kind minus 17). For example, kind 20 builds TaskRunnable(4,
     * this).
     */
    public SelbezoClickDispatcher(BelbeNex belbeNex, int i) {
        this.kind = i;
        switch (i) {
            case 6:
                this.target = belbeNex;
                this.action = new TaskRunnable2(20, this);
                return;
            case 7:
                this.target = belbeNex;
                this.action = new TaskRunnable2(21, this);
                return;
            case 8:
                this.target = belbeNex;
                this.action = new TaskRunnable2(22, this);
                return;
            case 9:
                this.target = belbeNex;
                this.action = new TaskRunnable2(23, this);
                return;
            case 10:
                this.target = belbeNex;
                this.action = new TaskRunnable2(24, this);
                return;
            case 11:
                this.target = belbeNex;
                this.action = new TaskRunnable2(25, this);
                return;
            case 12:
                this.target = belbeNex;
                this.action = new TaskRunnable2(26, this);
                return;
            case 13:
                this.target = belbeNex;
                this.action = new TaskRunnable2(27, this);
                return;
            case 14:
                this.target = belbeNex;
                this.action = new TaskRunnable2(28, this);
                return;
            // Breaks the plus-14 pattern of the kinds before it: kind 15 gets code 18.
            case 15:
                this.target = belbeNex;
                this.action = new TaskRunnable2(18, this);
                return;
            // From here the runnable type switches to TaskRunnable, numbered from 0.
            case 16:
                this.target = belbeNex;
                this.action = new TaskRunnable(0, this);
                return;
            case 17:
                this.target = belbeNex;
                this.action = new TaskRunnable(1, this);
                return;
            case 18:
                this.target = belbeNex;
                this.action = new TaskRunnable(2, this);
                return;
            case 19:
                this.target = belbeNex;
                this.action = new TaskRunnable(3, this);
                return;
            case 20:
                this.target = belbeNex;
                this.action = new TaskRunnable(4, this);
                return;
            case 21:
                this.target = belbeNex;
                this.action = new TaskRunnable(5, this);
                return;
            case 22:
                this.target = belbeNex;
                this.action = new TaskRunnable(6, this);
                return;
            // Kind 23 is the only kind above 15 built with TaskRunnable2, taking code 29 between
            // the TaskRunnable runs.
            case 23:
                this.target = belbeNex;
                this.action = new TaskRunnable2(29, this);
                return;
            case 24:
                this.target = belbeNex;
                this.action = new TaskRunnable(7, this);
                return;
            case 25:
                this.target = belbeNex;
                this.action = new TaskRunnable(8, this);
                return;
            case 26:
                this.target = belbeNex;
                this.action = new TaskRunnable(9, this);
                return;
            case 27:
                this.target = belbeNex;
                this.action = new TaskRunnable(10, this);
                return;
            case 28:
                this.target = belbeNex;
                this.action = new TaskRunnable(11, this);
                return;
            case 29:
                this.target = belbeNex;
                this.action = new TaskRunnable(12, this);
                return;
            // Kind 5 has no case of its own and lands here with TaskRunnable2 code 19, which
            // matches the TaskRunnable2 cast for kind 5 in onClick.
            default:
                this.target = belbeNex;
                this.action = new TaskRunnable2(19, this);
                return;
        }
    }

    /**
     * Only kinds 0 and 1 fit here, since onClick casts target to Selbezo only for those. 1 gets code
     * 11, and anything else gets 10.
     */
    public SelbezoClickDispatcher(Selbezo selbezo, int i) {
        this.kind = i;
        switch (i) {
            case 1:
                this.target = selbezo;
                this.action = new TaskRunnable2(11, this);
                return;
            default:
                this.target = selbezo;
                this.action = new TaskRunnable2(10, this);
                return;
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // Mirrors the constructors' switches. The cast on action must name the same runnable type
        // the constructor built for this kind, or it throws ClassCastException.
        switch (this.kind) {
            case 0:
                // Selbezo kinds track through the ClickTracker of the application context.
                ClickTracker.getInstance(((Selbezo) this.target).getApplicationContext()).handleClick(v, (TaskRunnable2) this.action);
                return;
            case 1:
                ClickTracker.getInstance(((Selbezo) this.target).getApplicationContext()).handleClick(v, (TaskRunnable2) this.action);
                return;
            // PaperView and BelbeNex are views, so the application context is reached through
            // getContext() first. Every kind passes an application context rather than a view or
            // activity context to getInstance.
            case 2:
                ClickTracker.getInstance(((PaperView) this.target).getContext().getApplicationContext()).handleClick(v, (TaskRunnable2) this.action);
                return;
            case 3:
                ClickTracker.getInstance(((PaperView) this.target).getContext().getApplicationContext()).handleClick(v, (TaskRunnable2) this.action);
                return;
            case 4:
                ClickTracker.getInstance(((PaperView) this.target).getContext().getApplicationContext()).handleClick(v, (TaskRunnable2) this.action);
                return;
            case 5:
                // BelbeNex kinds also go through the view's context. action is a TaskRunnable2 for 5..15
                // and 23, and a TaskRunnable for the others.
                ClickTracker.getInstance(((BelbeNex) this.target).getContext().getApplicationContext()).handleClick(v, (TaskRunnable2) this.action);
                return;
            case 6:
                ClickTracker.getInstance(((BelbeNex) this.target).getContext().getApplicationContext()).handleClick(v, (TaskRunnable2) this.action);
                return;
            case 7:
                ClickTracker.getInstance(((BelbeNex) this.target).getContext().getApplicationContext()).handleClick(v, (TaskRunnable2) this.action);
                return;
            case 8:
                ClickTracker.getInstance(((BelbeNex) this.target).getContext().getApplicationContext()).handleClick(v, (TaskRunnable2) this.action);
                return;
            case 9:
                ClickTracker.getInstance(((BelbeNex) this.target).getContext().getApplicationContext()).handleClick(v, (TaskRunnable2) this.action);
                return;
            case 10:
                ClickTracker.getInstance(((BelbeNex) this.target).getContext().getApplicationContext()).handleClick(v, (TaskRunnable2) this.action);
                return;
            case 11:
                ClickTracker.getInstance(((BelbeNex) this.target).getContext().getApplicationContext()).handleClick(v, (TaskRunnable2) this.action);
                return;
            case 12:
                ClickTracker.getInstance(((BelbeNex) this.target).getContext().getApplicationContext()).handleClick(v, (TaskRunnable2) this.action);
                return;
            case 13:
                ClickTracker.getInstance(((BelbeNex) this.target).getContext().getApplicationContext()).handleClick(v, (TaskRunnable2) this.action);
                return;
            case 14:
                ClickTracker.getInstance(((BelbeNex) this.target).getContext().getApplicationContext()).handleClick(v, (TaskRunnable2) this.action);
                return;
            case 15:
                ClickTracker.getInstance(((BelbeNex) this.target).getContext().getApplicationContext()).handleClick(v, (TaskRunnable2) this.action);
                return;
            // Kinds 16 to 22 cast to TaskRunnable, matching constructor codes 0 to 6.
            case 16:
                ClickTracker.getInstance(((BelbeNex) this.target).getContext().getApplicationContext()).handleClick(v, (TaskRunnable) this.action);
                return;
            case 17:
                ClickTracker.getInstance(((BelbeNex) this.target).getContext().getApplicationContext()).handleClick(v, (TaskRunnable) this.action);
                return;
            case 18:
                ClickTracker.getInstance(((BelbeNex) this.target).getContext().getApplicationContext()).handleClick(v, (TaskRunnable) this.action);
                return;
            case 19:
                ClickTracker.getInstance(((BelbeNex) this.target).getContext().getApplicationContext()).handleClick(v, (TaskRunnable) this.action);
                return;
            case 20:
                ClickTracker.getInstance(((BelbeNex) this.target).getContext().getApplicationContext()).handleClick(v, (TaskRunnable) this.action);
                return;
            case 21:
                ClickTracker.getInstance(((BelbeNex) this.target).getContext().getApplicationContext()).handleClick(v, (TaskRunnable) this.action);
                return;
            case 22:
                ClickTracker.getInstance(((BelbeNex) this.target).getContext().getApplicationContext()).handleClick(v, (TaskRunnable) this.action);
                return;
            // Kind 23 goes back to the TaskRunnable2 cast because its constructor case built code
            // 29 as a TaskRunnable2.
            case 23:
                ClickTracker.getInstance(((BelbeNex) this.target).getContext().getApplicationContext()).handleClick(v, (TaskRunnable2) this.action);
                return;
            // Kinds 24 to 28 here, and 29 in default, cast to TaskRunnable, matching constructor
            // codes 7 to 12.
            case 24:
                ClickTracker.getInstance(((BelbeNex) this.target).getContext().getApplicationContext()).handleClick(v, (TaskRunnable) this.action);
                return;
            case 25:
                ClickTracker.getInstance(((BelbeNex) this.target).getContext().getApplicationContext()).handleClick(v, (TaskRunnable) this.action);
                return;
            case 26:
                ClickTracker.getInstance(((BelbeNex) this.target).getContext().getApplicationContext()).handleClick(v, (TaskRunnable) this.action);
                return;
            case 27:
                ClickTracker.getInstance(((BelbeNex) this.target).getContext().getApplicationContext()).handleClick(v, (TaskRunnable) this.action);
                return;
            case 28:
                ClickTracker.getInstance(((BelbeNex) this.target).getContext().getApplicationContext()).handleClick(v, (TaskRunnable) this.action);
                return;
            // Default covers kind 29, whose constructor built TaskRunnable(12, this).
            default:
                ClickTracker.getInstance(((BelbeNex) this.target).getContext().getApplicationContext()).handleClick(v, (TaskRunnable) this.action);
                return;
        }
    }
}
