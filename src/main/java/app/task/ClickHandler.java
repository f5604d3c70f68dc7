/*
 * Routes a view click to ClickTracker.handleClick with a runnable fixed at construction; the type
 * decides what class the stored target is cast to and where the application context comes from.
 * Each constructor sets type, target and action together, and each action is built with this
 * handler. Types 1 to 3 come from PackDialogs, type 0 from a BelbeNex editor and type 4 from a
 * MainPresenter with a gallery item.
 */
package app.task;

import app.dialog.ClickTracker;
import app.dialog.PackDialogs;
import app.gesture.SelbezoTask;

import app.selbezo.ui.MainPresenter;

import android.view.View;

import ru.quavilio.hag_selbezo.customview.BelbeNex;
import ru.quavilio.hag_selbezo.model.PackGalleryItem;

public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Runnable action;

    public ClickHandler(PackDialogs dialogs, int i) {
        this.type = i;
        // i maps to the action code: 2 gives 8, 3 gives 9 and any other value gives 7, while
        // onClick treats only types 1, 2 and 3 as PackDialogs targets.
        switch (i) {
            case 2:
                this.target = dialogs;
                this.action = new app.gesture.TaskRunnable(8, this);
                return;
            case 3:
                this.target = dialogs;
                this.action = new app.gesture.TaskRunnable(9, this);
                return;
            default:
                this.target = dialogs;
                this.action = new app.gesture.TaskRunnable(7, this);
                return;
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        Runnable runnable = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Every type goes through the shared ClickTracker; type 0 reaches the
                // application context through the editor's own context.
                ClickTracker.getInstance(((BelbeNex) obj).getContext().getApplicationContext()).handleClick(view, (TaskRunnable) runnable);
                return;
            case 1:
                // Cases 1 to 3 make the same call and differ only in the TaskRunnable the
                // constructor built.
                ClickTracker.getInstance(((PackDialogs) obj).activity.getApplicationContext())
                        .handleClick(view, (app.gesture.TaskRunnable) runnable);
                return;
            case 2:
                ClickTracker.getInstance(((PackDialogs) obj).activity.getApplicationContext())
                        .handleClick(view, (app.gesture.TaskRunnable) runnable);
                return;
            case 3:
                ClickTracker.getInstance(((PackDialogs) obj).activity.getApplicationContext())
                        .handleClick(view, (app.gesture.TaskRunnable) runnable);
                return;
            default:
                // Type 4 never reads target here; the context comes from the clicked view, and the
                // action is the SelbezoTask holding the gallery item.
                ClickTracker.getInstance(view.getContext().getApplicationContext())
                        .handleClick(view, (SelbezoTask) runnable);
                return;
        }
    }

    public ClickHandler(BelbeNex editor) {
        this.type = 0;
        this.target = editor;
        // This TaskRunnable is the one in this package, not app.gesture's, matching the cast in
        // case 0.
        this.action = new TaskRunnable(13, this);
    }

    public ClickHandler(MainPresenter presenter, PackGalleryItem item) {
        this.type = 4;
        this.target = presenter;
        this.action = new SelbezoTask(this, 11, item);
    }
}
