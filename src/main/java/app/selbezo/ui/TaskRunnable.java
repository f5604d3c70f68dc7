package app.selbezo.ui;

import D5.SharedPrefsList;
import contract.ActivityRef;
import ru.quavilio.hag_selbezo.activity.Selbezo;

/**
 * Runs one of several presenter tasks chosen by kind. Every branch first returns quietly when the
 * activity is null or finishing, so a task that runs after the screen has gone touches no dialogs.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final GalleryActionHandler owner;

    public TaskRunnable(GalleryActionHandler owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MainPresenter mainPresenter = this.owner.presenter;
                ActivityRef activityRef = mainPresenter.activityRef;
                if (activityRef == null || ((Selbezo) activityRef).isFinishing()) {
                    return;
                }
                this.owner.showRewardedAd();
                return;
            case 1:
                MainPresenter mainPresenter2 = this.owner.presenter;
                ActivityRef activityRef2 = mainPresenter2.activityRef;
                if (activityRef2 == null || ((Selbezo) activityRef2).isFinishing()) {
                    return;
                }
                MainPresenter.updateState(mainPresenter2, false);
                return;
            case 2:
                MainPresenter mainPresenter3 = this.owner.presenter;
                ActivityRef activityRef3 = mainPresenter3.activityRef;
                if (activityRef3 == null || ((Selbezo) activityRef3).isFinishing()) {
                    return;
                }
                SharedPrefsList sharedPrefsList = mainPresenter3.binder;
                mainPresenter3.dialogs.showNotEnoughDialog();
                return;
            // Any kind other than 0, 1 or 2 behaves exactly like kind 2 and shows the
            // not-enough-diamonds dialog.
            default:
                MainPresenter mainPresenter4 = this.owner.presenter;
                ActivityRef activityRef4 = mainPresenter4.activityRef;
                if (activityRef4 == null || ((Selbezo) activityRef4).isFinishing()) {
                    return;
                }
                SharedPrefsList sharedPrefsList2 = mainPresenter4.binder;
                mainPresenter4.dialogs.showNotEnoughDialog();
                return;
        }
    }
}
