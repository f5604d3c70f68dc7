package app.selbezo.ui;

import app.dialog.PackDialogResult;
import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.activity.Selbezo;

/**
 * Action 0 moves the unlock onto the UI thread; any other value unlocks packId directly.
 */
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
                MainPresenter mainPresenter = this.presenter;
                if (mainPresenter.activityRef != null && !((Selbezo) mainPresenter.activityRef).isFinishing()) {
                    ((Selbezo) mainPresenter.activityRef).runOnUiThread(new PackUnlockTask(mainPresenter, this.packId, 1));
                    return;
                }
                return;
            default:
                MainPresenter mainPresenter2 = this.presenter;
                if (mainPresenter2.activityRef != null) {
                    ((Selbezo) mainPresenter2.activityRef).unlockPack(this.packId);
                    mainPresenter2.results.post(PackDialogResult.UNLOCK_PACK);
                    ((Selbezo) mainPresenter2.activityRef).showMessage(R.string.pack_unlocked);
                    return;
                }
                return;
        }
    }
}
