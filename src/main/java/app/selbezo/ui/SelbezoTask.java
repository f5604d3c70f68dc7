/*
 * Runs one UI step for the presenter, chosen by an action code from 0 to 12, with any other value
 * handled as the default. Most steps first check that the activity exists, and many also check
 * that it is not finishing. Two steps only hop onto the UI thread: action 10 re-posts itself as
 * 11, and the default re-posts itself as 0, both through runOnUiThread. Actions 1 and 12 do the
 * same thing.
 */
package app.selbezo.ui;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.dialog.PackDialogResult;
import app.prefs.AppPreferences;
import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.activity.Selbezo;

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
                // Unlocks the pack stored in pendingPack, posts UNLOCK_PACK and shows a message.
                // Then pendingPack is reset to -1, so a later run has no pending pack left.
                if (presenter.activityRef != null) {
                    presenter.activityRef.unlockPack(presenter.pendingPack);
                    presenter.results.post(PackDialogResult.UNLOCK_PACK);
                    presenter.activityRef.showMessage(R.string.pack_unlocked);
                    presenter.pendingPack = -1;
                    return;
                }
                return;
            case 1:
                // Reselects the tab at presenter.tabIndex, the same as case 12.
                if (presenter.activityRef != null && !presenter.activityRef.isFinishing()) {
                    presenter.activityRef.selectTab(presenter.tabIndex, true);
                    return;
                }
                return;
            case 2:
                if (presenter.activityRef != null && !presenter.activityRef.isFinishing()) {
                    presenter.activityRef.setContentReady(false);
                    return;
                }
                return;
            case 3:
                if (this.presenter.activityRef != null) {
                    this.presenter.activityRef.showMessage(R.string.subscription_active);
                    return;
                }
                return;
            case 4:
                // Marks the content ready. The stored bought SKUs are shown only when that list is
                // not empty.
                if (presenter.activityRef != null && !presenter.activityRef.isFinishing()) {
                    presenter.activityRef.setContentReady(true);
                    ArrayList arrayList = AppPreferences.getInstance().boughtSkus;
                    if (!arrayList.isEmpty()) {
                        presenter.activityRef.showItems(arrayList);
                        return;
                    }
                    return;
                }
                return;
            case 5:
                // Cases 5 and 6 work as a pair. Case 5 shows the progress overlay and takes the
                // render view's surface off the top of the z-order, so the overlay can draw over
                // it. Case 6 hides the progress and puts the surface back on top.
                if (presenter.activityRef != null) {
                    presenter.activityRef.progressOverlay.setVisibility(View.VISIBLE);
                    Selbezo selbezo = presenter.activityRef;
                    selbezo.showProgress(selbezo.getString(R.string.please_wait));
                    presenter.renderView.setZOrderOnTop(false);
                    return;
                }
                return;
            case 6:
                if (presenter.activityRef != null) {
                    presenter.activityRef.hideProgress();
                    presenter.renderView.setZOrderOnTop(true);
                    return;
                }
                return;
            case 7:
                if (this.presenter.activityRef != null) {
                    // The toast uses the application context, not the activity.
                    Toast.makeText(this.presenter.activityRef.getApplicationContext(), R.string.image_out_of_memory, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 8:
                if (presenter.activityRef != null && !presenter.activityRef.isFinishing()) {
                    presenter.activityRef.refreshContent();
                    presenter.activityRef.refreshControls();
                    return;
                }
                return;
            case 9:
                if (presenter.activityRef != null && !presenter.activityRef.isFinishing()) {
                    // Delegates to the controller held by the dialogs to show a rewarded ad.
                    presenter.dialogs.controller.showRewardedAd();
                    return;
                }
                return;
            case 10:
                if (presenter.activityRef != null && !presenter.activityRef.isFinishing()) {
                    presenter.activityRef.runOnUiThread(new SelbezoTask(presenter, 11));
                    return;
                }
                return;
            case 11:
                if (this.presenter.activityRef == null) {
                    return;
                }
                // Only item 0 of the background gallery is refreshed. If there is no adapter,
                // nothing is done.
                RecyclerView.Adapter<?> adapter = this.presenter.activityRef.backgroundGallery.adapter;
                if (adapter != null) {
                    adapter.notifyItemChanged(0);
                    return;
                }
                return;
            case 12:
                if (presenter.activityRef != null && !presenter.activityRef.isFinishing()) {
                    presenter.activityRef.selectTab(presenter.tabIndex, true);
                    return;
                }
                return;
            default:
                // Any unlisted action hops to the UI thread and runs the pending-pack unlock of
                // case 0.
                if (presenter.activityRef != null && !presenter.activityRef.isFinishing()) {
                    presenter.activityRef.runOnUiThread(new SelbezoTask(presenter, 0));
                    return;
                }
                return;
        }
    }
}
