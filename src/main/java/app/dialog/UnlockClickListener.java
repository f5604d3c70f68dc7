/*
 * Handles the two unlock options for a pack in a PackDialogs dialog. Action 0 pays for the pack
 * with diamonds. Any other action stores the pack as pending and opens the app's market page. Both
 * branches dismiss the dialog first and then work through the presenter.
 */
package app.dialog;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.selbezo.ui.GalleryActionHandler;
import app.selbezo.ui.MainPresenter;
import app.selbezo.ui.PackUnlockTask;
import app.selbezo.ui.TaskRunnable;
import app.prefs.AppPreferences;
import contract.ActivityRef;
import utils.ImageUtils;
import ru.quavilio.hag_selbezo.activity.Selbezo;

public final class UnlockClickListener implements View.OnClickListener {
    public final int action;
    public final PackDialogs owner;
    public final int position;

    /**
     * The first int is the pack position and the second is the action code; they are assigned to
     * fields in reverse order from the parameter list.
     */
    public UnlockClickListener(PackDialogs packDialogs, int i, int i2) {
        this.action = i2;
        this.owner = packDialogs;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PackDialogs packDialogs = this.owner;
                packDialogs.dismissDialog();
                GalleryActionHandler galleryActionHandler = packDialogs.controller;
                MainPresenter mainPresenter = galleryActionHandler.presenter;
                if (mainPresenter.activityRef != null) {
                    // The check passes with at least 50 diamonds. With 80, the pack at position is
                    // unlocked, 50 are spent (leaving 30), and PackUnlockTask runs after 1000 ms.
                    // With 40, TaskRunnable(controller, 2) runs after 100 ms instead.
                    if (AppPreferences.getInstance().diamonds - 50 >= 0) {
                        int i = this.position;
                        // A position of -1 means no pack. In that case nothing is unlocked and no
                        // diamonds are spent.
                        if (i != -1 && mainPresenter.activityRef != null) {
                            AppPreferences.getInstance().unlockPack(i);
                            mainPresenter.spendDiamonds(50);
                            new Handler(Looper.getMainLooper()).postDelayed(new PackUnlockTask(mainPresenter, i, 0), 1000L);
                            return;
                        }
                        return;
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(galleryActionHandler, 2), 100L);
                    return;
                }
                return;
            default:
                PackDialogs packDialogs2 = this.owner;
                packDialogs2.dismissDialog();
                MainPresenter mainPresenter2 = packDialogs2.controller.presenter;
                ActivityRef activityRef = mainPresenter2.activityRef;
                if (activityRef != null) {
                    // awaitingStoreReturn and pendingPack are set before the market opens, so both
                    // hold their values when the activity is left.
                    mainPresenter2.awaitingStoreReturn = true;
                    mainPresenter2.pendingPack = this.position;
                    if (activityRef != null) {
                        ImageUtils.openMarket((Selbezo) activityRef, "ru.quavilio.hag_selbezo", false);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
