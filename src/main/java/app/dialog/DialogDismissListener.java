/*
 * Runs when a dialog is dismissed, with kind choosing the reaction. Kind 0 closes the owning
 * PackDialogs and credits 10 diamonds, kind 1 only closes it, and any other kind treats owner as
 * an Activity and restores touch on its window. The owner's type depends on kind, so a mismatched
 * pair throws ClassCastException.
 */
package app.dialog;

import android.app.Activity;
import android.content.DialogInterface;

import app.selbezo.ui.MainPresenter;
import app.prefs.AppPreferences;
import utils.ImageUtils;
import contract.ActivityRef;
import ru.quavilio.hag_selbezo.activity.Selbezo;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    /**
     * A PackDialogs for kinds 0 and 1, an Activity for any other kind.
     */
    public final Object owner;
    public DialogDismissListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0:
                PackDialogs dialog2 = (PackDialogs) this.owner;
                // The dialog is already closed when this runs, so dismissDialog only cancels the
                // pending dismiss task, drops the dialog reference and lifts the touch block.
                dialog2.dismissDialog();
                MainPresenter presenter = dialog2.controller.presenter;
                if (presenter.activityRef != null) {
                    // grant the 10 bonus diamonds
                    AppPreferences prefs = AppPreferences.getInstance();
                    // The new total is kept in memory and written under PREF_DIAMONDS_VALUE; with
                    // 15 stored the result is 25.
                    int i = prefs.diamonds + 10;
                    prefs.diamonds = i;
                    prefs.putInt2(i, "PREF_DIAMONDS_VALUE");
                    Selbezo activity = (Selbezo) presenter.activityRef;
                    ImageUtils.reload(activity);
                    ActivityRef activityRef = presenter.activityRef;
                    int i2 = AppPreferences.getInstance().diamonds;
                    Selbezo selbezo = (Selbezo) activityRef;
                    selbezo.updateDiamonds(i2);
                    return;
                }
                return;
            case 1:
                ((PackDialogs) this.owner).dismissDialog();
                return;
            default:
                // make the activity window touchable again
                ((Activity) this.owner).getWindow().clearFlags(16);
                return;
        }
    }
}
