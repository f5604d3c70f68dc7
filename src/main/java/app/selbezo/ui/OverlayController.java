/*
 * Shows and hides the activity's overlay views for the presenter. postShowOverlay only re-enters
 * on the UI thread through a TaskRunnable of kind 12, and only while the activity is alive.
 * hideOverlay stops the loading view's animation, reports a recording error and ends loading.
 */
package app.selbezo.ui;

import android.view.View;

import app.gesture.TaskRunnable;
import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.activity.Selbezo;

public final class OverlayController {
    public final MainPresenter presenter;

    public OverlayController(MainPresenter presenter) {
        this.presenter = presenter;
    }

    public void showOverlay() {
        if (presenter.activityRef == null) return;
        Selbezo activity = presenter.activityRef;
        activity.updateSnackbar.setVisibility(View.VISIBLE);
        // The snackbar starts fully transparent at zero scale, so the 300 ms animation grows and
        // fades it to full size.
        activity.updateSnackbar.setAlpha(0f);
        activity.updateSnackbar.setScaleX(0f);
        activity.updateSnackbar.setScaleY(0f);
        activity.updateSnackbar.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(300).start();
    }

    public void postShowOverlay() {
        MainPresenter p = presenter;
        if (p.activityRef != null && !p.activityRef.isFinishing()) {
            p.activityRef.runOnUiThread(new TaskRunnable(12, this));
        }
    }

    public void hideOverlay() {
        MainPresenter p = presenter;
        if (p.activityRef != null && !p.activityRef.isFinishing()) {
            p.activityRef.loadingView.clearAnimation();
            p.activityRef.showMessage(R.string.error_recording);
            p.activityRef.finishLoading();
        }
    }
}
