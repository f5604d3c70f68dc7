/*
 * Runs one deferred action on a gallery handler's presenter, chosen by an integer kind: kind 0
 * shows a rewarded ad, kind 1 calls updateState on the presenter with false, and every other kind
 * shows the not-enough dialog. Each branch first checks that the presenter still has an activity
 * and that it is not finishing, and returns without acting otherwise, so a task that runs after
 * the screen has gone away does nothing.
 */
package app.selbezo.ui;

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
                if (this.owner.presenter.activityRef == null || this.owner.presenter.activityRef.isFinishing()) {
                    return;
                }
                this.owner.showRewardedAd();
                return;
            case 1:
                if (this.owner.presenter.activityRef == null || this.owner.presenter.activityRef.isFinishing()) {
                    return;
                }
                MainPresenter.updateState(this.owner.presenter, false);
                return;
            case 2:
                if (this.owner.presenter.activityRef == null || this.owner.presenter.activityRef.isFinishing()) {
                    return;
                }
                this.owner.presenter.dialogs.showNotEnoughDialog();
                return;
            // Any kind other than 0, 1 or 2 behaves exactly like kind 2 and shows the
            // not-enough-diamonds dialog.
            default:
                if (this.owner.presenter.activityRef == null || this.owner.presenter.activityRef.isFinishing()) {
                    return;
                }
                this.owner.presenter.dialogs.showNotEnoughDialog();
                return;
        }
    }
}
