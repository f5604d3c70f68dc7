/*
 * Reacts to the success or failure reported through ShareListener by updating the screen that the
 * presenter currently holds. Both callbacks reach the presenter through the stored activity, and
 * both do nothing when presenter.activityRef is null.
 */
package app.gesture;

import android.view.View;

import ru.quavilio.hag_selbezo.customview.SkinRenderSurfaceView;
import app.selbezo.ui.MainPresenter;
import app.task.ShareListener;

import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.activity.Selbezo;

public final class SelbezoLoadCallback implements ShareListener {
    public final Selbezo activity;

    public SelbezoLoadCallback(Selbezo activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        // UI calls go to presenter.activityRef rather than to this.activity, and the null check
        // below guards each of them.
        MainPresenter presenter = this.activity.presenter;
        Selbezo activityRef = presenter.activityRef;
        if (activityRef != null) {
            activityRef.hideLoading();
            // Rendering resumes only while presenter.state is 0. In any other state the loading
            // indicator is hidden and the render view is left as it is.
            if (presenter.state == 0) {
                Selbezo activityRef2 = presenter.activityRef;
                SkinRenderSurfaceView renderView = presenter.renderView;
                activityRef2.resumeRendering(renderView);
            }
        }
    }

    @Override
    public void onError() {
        MainPresenter presenter = this.activity.presenter;
        Selbezo activityRef = presenter.activityRef;
        if (activityRef != null) {
            // On failure the loading view is shown again and rendering is paused before the error
            // message appears.
            activityRef.loadingView.setVisibility(View.VISIBLE);
            Selbezo activityRef2 = presenter.activityRef;
            SkinRenderSurfaceView renderView = presenter.renderView;
            activityRef2.pauseRendering(renderView);
            Selbezo activity = presenter.activityRef;
            activity.getClass();
            activity.showMessage(activity.getString(R.string.error_loading_message));
        }
    }
}
