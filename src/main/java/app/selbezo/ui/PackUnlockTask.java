/*
 * Unlocks the pack given by packId in two stages. Action 0 checks that the activity is alive and
 * re-posts itself as action 1 through runOnUiThread. Action 1 unlocks the pack, posts UNLOCK_PACK
 * to the presenter's results and shows a confirmation message.
 */
package app.selbezo.ui;

import app.dialog.PackDialogResult;
import ru.quavilio.hag_selbezo.R;

public final class PackUnlockTask implements Runnable {
    public final int action;
    public final MainPresenter presenter;
    public final int packId;

    public PackUnlockTask(MainPresenter presenter, int packId, int action) {
        this.action = action;
        this.presenter = presenter;
        this.packId = packId;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                if (presenter.activityRef != null && !presenter.activityRef.isFinishing()) {
                    presenter.activityRef.runOnUiThread(new PackUnlockTask(presenter, this.packId, 1));
                    return;
                }
                return;
            default:
                // Unlike stage 0, this stage runs even when the activity is finishing.
                if (presenter.activityRef != null) {
                    presenter.activityRef.unlockPack(this.packId);
                    presenter.results.post(PackDialogResult.UNLOCK_PACK);
                    presenter.activityRef.showMessage(R.string.pack_unlocked);
                    return;
                }
                return;
        }
    }
}
