package app.selbezo.ui;

import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.dialog.PackDialogResult;
import app.prefs.AppPreferences;
import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.activity.Selbezo;

/**
 * Runs one UI action on the presenter's activity, chosen by action. Most actions do nothing when
 * activityRef is null, and several also skip a finishing activity.
 */
public final class SelbezoTask implements Runnable {
    public final int action;
    public final MainPresenter presenter;

    public SelbezoTask(MainPresenter presenter, int action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                MainPresenter packPurchaseTask = this.presenter;
                // Unlocks the pending pack, reports UNLOCK_PACK to the dialog results, then shows
                // a message.
                if (packPurchaseTask.activityRef != null) {
                    ((Selbezo) packPurchaseTask.activityRef).unlockPack(packPurchaseTask.pendingPack);
                    packPurchaseTask.results.post(PackDialogResult.UNLOCK_PACK);
                    ((Selbezo) packPurchaseTask.activityRef).showMessage(R.string.pack_unlocked);
                    // -1 clears the pending pack once it has been unlocked.
                    packPurchaseTask.pendingPack = -1;
                    return;
                }
                return;
            case 1:
                MainPresenter presenter = this.presenter;
                if (presenter.activityRef != null && !((Selbezo) presenter.activityRef).isFinishing()) {
                    ((Selbezo) presenter.activityRef).selectTab(presenter.tabIndex, true);
                    return;
                }
                return;
            case 2:
                MainPresenter presenter2 = this.presenter;
                if (presenter2.activityRef != null && !((Selbezo) presenter2.activityRef).isFinishing()) {
                    ((Selbezo) presenter2.activityRef).setContentReady(false);
                    return;
                }
                return;
            case 3:
                if (this.presenter.activityRef != null) {
                    ((Selbezo) this.presenter.activityRef).showMessage(R.string.subscription_active);
                    return;
                }
                return;
            case 4:
                MainPresenter presenter3 = this.presenter;
                if (presenter3.activityRef != null && !((Selbezo) presenter3.activityRef).isFinishing()) {
                    ((Selbezo) presenter3.activityRef).setContentReady(true);
                    // Content is marked ready even when there are no purchases; items are shown
                    // only for a non-empty list.
                    ArrayList arrayList = AppPreferences.getInstance().boughtSkus;
                    if (!arrayList.isEmpty()) {
                        ((Selbezo) presenter3.activityRef).showItems(arrayList);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                MainPresenter presenter4 = this.presenter;
                if (presenter4.activityRef != null) {
                    ((Selbezo) presenter4.activityRef).progressOverlay.setVisibility(0);
                    Selbezo selbezo = (Selbezo) presenter4.activityRef;
                    selbezo.showProgress(selbezo.getString(R.string.please_wait));
                    // A SurfaceView kept on top would draw over the progress overlay, so it is
                    // moved behind the window while progress shows.
                    presenter4.callbackHandler.setZOrderOnTop(false);
                    return;
                }
                return;
            case 6:
                MainPresenter presenter5 = this.presenter;
                if (presenter5.activityRef != null) {
                    ((Selbezo) presenter5.activityRef).hideProgress();
                    // Restores the surface above the window once progress is hidden, reversing
                    // action 5.
                    presenter5.callbackHandler.setZOrderOnTop(true);
                    return;
                }
                return;
            case 7:
                if (this.presenter.activityRef != null) {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(((Selbezo) this.presenter.activityRef).getApplicationContext(), R.string.image_out_of_memory, 0).show();
                    return;
                }
                return;
            case 8:
                MainPresenter presenter6 = this.presenter;
                if (presenter6.activityRef != null && !((Selbezo) presenter6.activityRef).isFinishing()) {
                    ((Selbezo) presenter6.activityRef).refreshContent();
                    ((Selbezo) presenter6.activityRef).refreshControls();
                    return;
                }
                return;
            case 9:
                MainPresenter presenter7 = this.presenter;
                if (presenter7.activityRef != null && !((Selbezo) presenter7.activityRef).isFinishing()) {
                    presenter7.dialogs.controller.showRewardedAd();
                    return;
                }
                return;
            case 10:
                MainPresenter presenter8 = this.presenter;
                if (presenter8.activityRef != null && !((Selbezo) presenter8.activityRef).isFinishing()) {
                    ((Selbezo) presenter8.activityRef).runOnUiThread(new SelbezoTask(presenter8, 11));
                    return;
                }
                return;
            case 11:
                if (this.presenter.activityRef == null) {
                    return;
                }
                RecyclerView.Adapter<?> adapter = ((Selbezo) this.presenter.activityRef).backgroundGallery.adapter;
                if (adapter != null) {
                    // Only row 0 is rebound; other rows keep their current binding.
                    adapter.notifyItemChanged(0);
                    return;
                }
                return;
            case 12:
                MainPresenter presenter9 = this.presenter;
                if (presenter9.activityRef != null && !((Selbezo) presenter9.activityRef).isFinishing()) {
                    ((Selbezo) presenter9.activityRef).selectTab(presenter9.tabIndex, true);
                    return;
                }
                return;
            default:
                MainPresenter presenter10 = this.presenter;
                if (presenter10.activityRef != null && !((Selbezo) presenter10.activityRef).isFinishing()) {
                    ((Selbezo) presenter10.activityRef).runOnUiThread(new SelbezoTask(presenter10, 0));
                    return;
                }
                return;
        }
    }
}
