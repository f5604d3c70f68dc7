/*
 * Turns a listener id into a runnable once, at construction. On every click it hands the clicked
 * view and that runnable to the shared ClickTracker, which it gets from the activity's application
 * context. The constructor's switch picks both the runnable type and its number. onClick's switch
 * only needs to restore the static type for the call. Both switches key on the same listener id
 * stored in actionId, so a new id needs a matching case in each, with the same runnable type. Both
 * references are final, so a listener's action never changes.
 */
package app.gesture;

import android.view.View;

import app.dialog.ClickTracker;
import ru.quavilio.hag_selbezo.activity.Selbezo;

/**
 * Click listener bound to a Selbezo. Its Runnable is created once in the constructor and handed to
 * ClickTracker on every click.
 */
public final class SelbezoActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Selbezo activity;
    /**
     * Holds either a SelbezoActionRunnable or a TaskRunnable2, depending on actionId. onClick casts
     * it back to the same type.
     */
    public final Runnable action;

    /**
     * Listener ids do not equal action ids. Ids 1 to 8 map to the same action. Ids 9 to 19 map to
     * the next action, so 9 gives 10 and 19 gives 20. Other ids are mapped below. This constructor
     * never produces actions 9, 21, 23 or 24, because those expect a SelbezoViewClickListener.
     */
    public SelbezoActionClickListener(Selbezo selbezo, int actionId) {
        // actionId keeps the listener id rather than the mapped number, because onClick switches
        // on listener ids. For id 20 it stays 20 even though the runnable holds 22.
        this.actionId = actionId;
        // Every case assigns both final fields and returns at once, so no case falls through. The
        // compiler can then see that activity and action are each assigned exactly once on every
        // path.
        switch (actionId) {
            case 1:
                // Every case assigns activity the same way. Within this class it is read only in
                // onClick, to reach the application context.
                this.activity = selbezo;
                // The runnable receives this listener while the constructor is still running,
                // before action is assigned. Within this class the runnable is first handed on in
                // onClick, when both fields are set.
                this.action = new SelbezoActionRunnable(this, 1);
                return;
            case 2:
                this.activity = selbezo;
                this.action = new SelbezoActionRunnable(this, 2);
                return;
            case 3:
                this.activity = selbezo;
                this.action = new SelbezoActionRunnable(this, 3);
                return;
            case 4:
                this.activity = selbezo;
                this.action = new SelbezoActionRunnable(this, 4);
                return;
            case 5:
                this.activity = selbezo;
                this.action = new SelbezoActionRunnable(this, 5);
                return;
            case 6:
                this.activity = selbezo;
                this.action = new SelbezoActionRunnable(this, 6);
                return;
            case 7:
                this.activity = selbezo;
                this.action = new SelbezoActionRunnable(this, 7);
                return;
            case 8:
                this.activity = selbezo;
                this.action = new SelbezoActionRunnable(this, 8);
                return;
            case 9:
                this.activity = selbezo;
                this.action = new SelbezoActionRunnable(this, 10);
                return;
            case 10:
                this.activity = selbezo;
                this.action = new SelbezoActionRunnable(this, 11);
                return;
            case 11:
                this.activity = selbezo;
                this.action = new SelbezoActionRunnable(this, 12);
                return;
            case 12:
                this.activity = selbezo;
                this.action = new SelbezoActionRunnable(this, 13);
                return;
            case 13:
                this.activity = selbezo;
                this.action = new SelbezoActionRunnable(this, 14);
                return;
            case 14:
                this.activity = selbezo;
                // Example: listener id 14 stores a runnable numbered 15, and onClick reaches it
                // through its case 14, which casts it to SelbezoActionRunnable.
                this.action = new SelbezoActionRunnable(this, 15);
                return;
            case 15:
                this.activity = selbezo;
                this.action = new SelbezoActionRunnable(this, 16);
                return;
            case 16:
                this.activity = selbezo;
                this.action = new SelbezoActionRunnable(this, 17);
                return;
            case 17:
                this.activity = selbezo;
                this.action = new SelbezoActionRunnable(this, 18);
                return;
            case 18:
                this.activity = selbezo;
                this.action = new SelbezoActionRunnable(this, 19);
                return;
            case 19:
                this.activity = selbezo;
                this.action = new SelbezoActionRunnable(this, 20);
                return;
            // Ids 20 to 24 map to actions 22, 25, 26, 27 and 28.
            case 20:
                this.activity = selbezo;
                this.action = new SelbezoActionRunnable(this, 22);
                return;
            case 21:
                this.activity = selbezo;
                // From id 21 to id 24, each id and its number differ by 4: 21 gives 25 and 24
                // gives 28. After that, id 25 moves to TaskRunnable2.
                this.action = new SelbezoActionRunnable(this, 25);
                return;
            case 22:
                this.activity = selbezo;
                this.action = new SelbezoActionRunnable(this, 26);
                return;
            case 23:
                this.activity = selbezo;
                this.action = new SelbezoActionRunnable(this, 27);
                return;
            case 24:
                this.activity = selbezo;
                this.action = new SelbezoActionRunnable(this, 28);
                return;
            // Ids 25, 26 and 27 use TaskRunnable2 with 0, 2 and 3, and id 29 uses it with 8.
            case 25:
                this.activity = selbezo;
                // TaskRunnable2 takes its number first and the listener second, the reverse of
                // SelbezoActionRunnable's argument order. Its numbers do not follow the id: 25
                // gives 0 and 26 gives 2.
                this.action = new TaskRunnable2(0, this);
                return;
            case 26:
                this.activity = selbezo;
                this.action = new TaskRunnable2(2, this);
                return;
            case 27:
                this.activity = selbezo;
                this.action = new TaskRunnable2(3, this);
                return;
            // Id 28 maps to action 29, which SelbezoActionRunnable handles in its default branch.
            case 28:
                this.activity = selbezo;
                // This is the last SelbezoActionRunnable case. No id produces a number above 29.
                this.action = new SelbezoActionRunnable(this, 29);
                return;
            case 29:
                this.activity = selbezo;
                // Of the four ids that build a TaskRunnable2, this is the only one without a case
                // of its own in onClick.
                this.action = new TaskRunnable2(8, this);
                return;
            // Id 0 and any unlisted id produce action 0.
            default:
                this.activity = selbezo;
                // Example: ids 30 and -1 both store number 0. Id 0 has no case here either, but
                // onClick has one for it, which casts to SelbezoActionRunnable.
                this.action = new SelbezoActionRunnable(this, 0);
                return;
        }
    }

    /**
     * Every case passes the view and the stored runnable to ClickTracker. The cases differ only in
     * the cast, which has to match the type the constructor stored for that id; the default
     * case, which serves both types, casts nothing.
     */
    @Override
    public final void onClick(View view) {
        // Apart from the cast, every case does the same thing. An id with no case here still works
        // through the default.
        switch (this.actionId) {
            case 0:
                // The tracker is looked up again from the application context on every click. The
                // listener caches no tracker.
                ClickTracker.getInstance(activity.getApplicationContext()).handleClick(view, (SelbezoActionRunnable) this.action);
                return;
            case 1:
                // A wrong cast would throw ClassCastException. Ids 0 to 24 all store a
                // SelbezoActionRunnable, so these casts hold.
                ClickTracker.getInstance(activity.getApplicationContext()).handleClick(view, (SelbezoActionRunnable) this.action);
                return;
            case 2:
                ClickTracker.getInstance(activity.getApplicationContext()).handleClick(view, (SelbezoActionRunnable) this.action);
                return;
            case 3:
                ClickTracker.getInstance(activity.getApplicationContext()).handleClick(view, (SelbezoActionRunnable) this.action);
                return;
            case 4:
                ClickTracker.getInstance(activity.getApplicationContext()).handleClick(view, (SelbezoActionRunnable) this.action);
                return;
            case 5:
                ClickTracker.getInstance(activity.getApplicationContext()).handleClick(view, (SelbezoActionRunnable) this.action);
                return;
            case 6:
                ClickTracker.getInstance(activity.getApplicationContext()).handleClick(view, (SelbezoActionRunnable) this.action);
                return;
            case 7:
                ClickTracker.getInstance(activity.getApplicationContext()).handleClick(view, (SelbezoActionRunnable) this.action);
                return;
            case 8:
                ClickTracker.getInstance(activity.getApplicationContext()).handleClick(view, (SelbezoActionRunnable) this.action);
                return;
            case 9:
                // Id 9 holds number 10. The case label follows the listener id, not the runnable's
                // number.
                ClickTracker.getInstance(activity.getApplicationContext()).handleClick(view, (SelbezoActionRunnable) this.action);
                return;
            case 10:
                ClickTracker.getInstance(activity.getApplicationContext()).handleClick(view, (SelbezoActionRunnable) this.action);
                return;
            case 11:
                ClickTracker.getInstance(activity.getApplicationContext()).handleClick(view, (SelbezoActionRunnable) this.action);
                return;
            case 12:
                ClickTracker.getInstance(activity.getApplicationContext()).handleClick(view, (SelbezoActionRunnable) this.action);
                return;
            case 13:
                ClickTracker.getInstance(activity.getApplicationContext()).handleClick(view, (SelbezoActionRunnable) this.action);
                return;
            case 14:
                ClickTracker.getInstance(activity.getApplicationContext()).handleClick(view, (SelbezoActionRunnable) this.action);
                return;
            case 15:
                ClickTracker.getInstance(activity.getApplicationContext()).handleClick(view, (SelbezoActionRunnable) this.action);
                return;
            case 16:
                ClickTracker.getInstance(activity.getApplicationContext()).handleClick(view, (SelbezoActionRunnable) this.action);
                return;
            case 17:
                ClickTracker.getInstance(activity.getApplicationContext()).handleClick(view, (SelbezoActionRunnable) this.action);
                return;
            case 18:
                ClickTracker.getInstance(activity.getApplicationContext()).handleClick(view, (SelbezoActionRunnable) this.action);
                return;
            case 19:
                ClickTracker.getInstance(activity.getApplicationContext()).handleClick(view, (SelbezoActionRunnable) this.action);
                return;
            case 20:
                ClickTracker.getInstance(activity.getApplicationContext()).handleClick(view, (SelbezoActionRunnable) this.action);
                return;
            case 21:
                ClickTracker.getInstance(activity.getApplicationContext()).handleClick(view, (SelbezoActionRunnable) this.action);
                return;
            case 22:
                ClickTracker.getInstance(activity.getApplicationContext()).handleClick(view, (SelbezoActionRunnable) this.action);
                return;
            case 23:
                ClickTracker.getInstance(activity.getApplicationContext()).handleClick(view, (SelbezoActionRunnable) this.action);
                return;
            case 24:
                ClickTracker.getInstance(activity.getApplicationContext()).handleClick(view, (SelbezoActionRunnable) this.action);
                return;
            // Ids 25, 26 and 27 hold a TaskRunnable2, so they cast to it.
            case 25:
                // If the constructor built anything other than a TaskRunnable2 for ids 25 to 27,
                // this cast would throw. The two switches must change together for these ids.
                ClickTracker.getInstance(activity.getApplicationContext()).handleClick(view, (TaskRunnable2) this.action);
                return;
            case 26:
                ClickTracker.getInstance(activity.getApplicationContext()).handleClick(view, (TaskRunnable2) this.action);
                return;
            case 27:
                ClickTracker.getInstance(activity.getApplicationContext()).handleClick(view, (TaskRunnable2) this.action);
                return;
            case 28:
                // Id 28 holds number 29 in a SelbezoActionRunnable, so it casts like ids 0 to 24.
                ClickTracker.getInstance(activity.getApplicationContext()).handleClick(view, (SelbezoActionRunnable) this.action);
                return;
            // Serves id 29, whose action is a TaskRunnable2, and any unlisted id, whose action 0 is a
            // SelbezoActionRunnable, so the stored runnable goes uncast.
            default:
                // Java picks handleClick by the static type of its argument. Passing the field as
                // its declared Runnable type sends both runnable kinds to the same signature,
                // while each cast above chooses its own signature when the code is compiled.
                ClickTracker.getInstance(activity.getApplicationContext()).handleClick(view, this.action);
                return;
        }
    }
}
