package app.selbezo.ui;

import android.os.Handler;
import android.os.Looper;

import ru.quavilio.hag_selbezo.activity.Selbezo;

/**
 * Two-step update: action 0 schedules action 1 after 100 ms, and action 1 marks itemId bought and
 * refreshes the shop list.
 */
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
                MainPresenter mainPresenter = this.presenter;
                if (mainPresenter.activityRef != null && !((Selbezo) mainPresenter.activityRef).isFinishing()) {
                    // The activity is checked again when the delayed step runs, because it may
                    // finish during the 100 ms wait.
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedUpdateTask(mainPresenter, this.itemId, 1), 100);
                    return;
                }
                return;
            default:
                MainPresenter mainPresenter2 = this.presenter;
                if (mainPresenter2.activityRef != null && !((Selbezo) mainPresenter2.activityRef).isFinishing()) {
                    ((Selbezo) mainPresenter2.activityRef).boughtItems.markBought(this.itemId);
                    ((Selbezo) mainPresenter2.activityRef).boughtItems.notifyItemRangeChanged(0, ((Selbezo) mainPresenter2.activityRef).boughtItems.getItemCount(), "UPDATE_BOUGHT");
                    return;
                }
                return;
        }
    }
}
