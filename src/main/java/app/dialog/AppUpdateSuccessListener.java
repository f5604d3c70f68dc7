/*
 * Handles a successful app update info lookup by updating the shared ResultWrapper and its
 * overlay, with kind choosing which field of the info is checked. Under kind 0, an info carrying a
 * pending intent is stored on the manager and the Selbezo activity's update banner is made
 * visible; otherwise the overlay is shown for availability value 3. Under other kinds only the
 * overlay is shown. Every path ends quietly when the overlay or the activity reference is null.
 */
package app.dialog;

import android.app.PendingIntent;
import android.view.View;

import app.selbezo.ui.OverlayController;
import update.ResultWrapper;
import tasks.SuccessListener;
import contract.ActivityRef;
import ru.quavilio.hag_selbezo.activity.Selbezo;

/**
 * Handles an app update info result. Kind 0 reacts to values 2 and 3 of info.updateAvailability;
 * every other kind reacts only to value 11 of info.installStatus.
 */
public final class AppUpdateSuccessListener implements SuccessListener {
    /**
     * Shared update state: the info object is written into it and its overlay is read from it.
     */
    public final ResultWrapper manager;
    public final int kind;
    public AppUpdateSuccessListener(ResultWrapper manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void onSuccess(Object result) {
        int kind = this.kind;
        // The result is cast without a check, so a result of any other type throws
        // ClassCastException before either kind is handled.
        com.google.android.play.core.appupdate.AppUpdateInfo info = (com.google.android.play.core.appupdate.AppUpdateInfo) result;
        switch (kind) {
            case 0:
                ResultWrapper manager = this.manager;
                if (info.updateAvailability == 2) {
                    // required-property check of the update options; both flags are always set here
                    byte b = (byte) ((byte) (0 | 1) | 2);
                    if (b != 3) {
                        StringBuilder sb = new StringBuilder();
                        if ((b & 1) == 0) {
                            sb.append(" appUpdateType");
                        }
                        if ((b & 2) == 0) {
                            sb.append(" allowAssetPackDeletion");
                        }
                        throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
                    }
                    PendingIntent pendingIntent = info.c;
                    // With a null pending intent the info is not stored and no banner is shown;
                    // control falls to the value 3 test, which fails for value 2, so nothing
                    // happens.
                    if ((pendingIntent == null ? null : pendingIntent) != null) {
                        // The info is stored before the overlay and activity checks, so it is kept
                        // even when neither exists to show the banner.
                        manager.updateInfo = info;
                        OverlayController overlayController = (OverlayController) manager.overlay;
                        if (overlayController != null) {
                            // The activity reference is cast to Selbezo below, so it must be that
                            // activity type when it is non-null.
                            ActivityRef activityRef = overlayController.presenter.activityRef;
                            if (activityRef != null) {
                                ((Selbezo) activityRef).updateBanner.setVisibility(View.VISIBLE);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }
                // Reached for any availability value other than 2, and also for 2 when there is no
                // pending intent.
                if (info.updateAvailability == 3) {
                    OverlayController overlayController2 = (OverlayController) manager.overlay;
                    if (overlayController2 != null) {
                        overlayController2.showOverlay();
                        return;
                    }
                    return;
                }
                return;
            default:
                ResultWrapper manager2 = this.manager;
                // Kind 0 never reads info.installStatus, and this branch never reads info.updateAvailability.
                if (info.installStatus == 11) {
                    OverlayController overlayController3 = (OverlayController) manager2.overlay;
                    if (overlayController3 != null) {
                        overlayController3.showOverlay();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
