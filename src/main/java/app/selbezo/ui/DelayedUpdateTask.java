/*
 * Marks one item as bought in the activity's bought-items list, in two stages. Action 0 only
 * schedules a copy of itself as action 1 on the main looper, 100 ms later. Action 1 does the
 * update. Each stage first checks that the activity is present and not finishing, and otherwise
 * does nothing.
 */
package app.selbezo.ui;

import android.os.Handler;
import android.os.Looper;


public final class DelayedUpdateTask implements Runnable {
    public final int action;
    public final MainPresenter presenter;
    public final String itemId;

    public DelayedUpdateTask(MainPresenter presenter, String itemId, int action) {
        this.action = action;
        this.presenter = presenter;
        this.itemId = itemId;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                if (presenter.activityRef != null && !presenter.activityRef.isFinishing()) {
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedUpdateTask(presenter, this.itemId, 1), 100);
                    return;
                }
                return;
            default:
                if (presenter.activityRef != null && !presenter.activityRef.isFinishing()) {
                    presenter.activityRef.boughtItems.markBought(this.itemId);
                    // Every row, from 0 to the current count, is notified with the UPDATE_BOUGHT
                    // payload, not only the row of the marked item.
                    presenter.activityRef.boughtItems.notifyItemRangeChanged(0, presenter.activityRef.boughtItems.getItemCount(), "UPDATE_BOUGHT");
                    return;
                }
                return;
        }
    }
}
