/*
 * Turns a click on a pack dialog button into a pack action. Each path first dismisses the owning
 * PackDialogs, so the dialog is closed and the activity window is touchable again before anything
 * else runs. Both kinds then act only while the presenter still holds an activity reference.
 */
package app.dialog;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.gesture.SelbezoTask;
import app.selbezo.ui.GalleryActionHandler;
import app.selbezo.ui.MainPresenter;
import app.prefs.AppPreferences;
import ru.quavilio.hag_selbezo.activity.Selbezo;

/**
 * Click handler for pack dialog buttons. Kind 0 schedules a SelbezoTask for value; every other kind
 * unlocks or applies the pack named by value.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final PackDialogs dialog;
    public final String value;
    public final int kind;
    public DialogClickListener(PackDialogs dialog, String value, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.value = value;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                PackDialogs dialog = this.dialog;
                dialog.dismissDialog();
                GalleryActionHandler controller = dialog.controller;
                // The activity check comes first, so no diamonds are spent when the activity is
                // gone; the task is scheduled only when trySpendDiamonds returns true for a cost
                // of 20.
                if (controller.presenter.activityRef != null && MainPresenter.trySpendDiamonds(controller.presenter, 20)) {
                    // The task is posted to the main looper with a 100 ms delay rather than run
                    // inline; it carries code 13 and the pack value.
                    new Handler(Looper.getMainLooper()).postDelayed(new SelbezoTask(controller, 13, this.value), 100L);
                    return;
                }
                return;
            default:
                PackDialogs dialog2 = this.dialog;
                dialog2.dismissDialog();
                MainPresenter presenter = dialog2.controller.presenter;
                if (presenter.activityRef != null) {
                    // With debugPurchases set, the pack is applied at once and billing is
                    // never called.
                    if (AppPreferences.getInstance().debugPurchases) {
                        MainPresenter.applyPack(presenter, this.value, true);
                        return;
                    }
                    // Without debugPurchases the activity reference is cast to Selbezo and passed,
                    // with the pack value, to the adapter's showDialog.
                    Selbezo activity = (Selbezo) presenter.activityRef;
                    presenter.adapter.showDialog(activity, this.value);
                    return;
                }
                return;
        }
    }
}
