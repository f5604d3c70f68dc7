/*
 * Handles clicks on a ShareView's buttons, chosen by type: 0 closes the panel and restores the
 * main screen, 1 shares the current video, 2 exports or saves it through the MainPresenter, and 3,
 * 4, 5 and any other value send it to one app package. The video actions need videoPath set and
 * show an error toast otherwise; type 5 and the default also refuse clips whose known
 * videoDuration is too short. The listener reached through shareView.listener is cast to
 * SelbezoLoadCallback to reach the Selbezo activity.
 */
package app.task;

import app.gesture.SelbezoLoadCallback;
import app.gesture.SelbezoTask;

import app.selbezo.ui.MainPresenter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import java.util.Locale;

import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.activity.Selbezo;
import ru.quavilio.hag_selbezo.customview.ShareView;

import app.util.ImageUtils;

public final class ShareClickListener implements View.OnClickListener {
    public final int type;

    public final ShareView shareView;

    public ShareClickListener(ShareView shareView, int type) {
        this.type = type;
        this.shareView = shareView;
    }

    @Override
    public final void onClick(View v) {
        ShareView shareView = this.shareView;
        switch (type) {
            case 0: {
                // close the share panel and reset its state
                shareView.setVisibility(View.GONE);
                // -1 marks an unknown duration, which the length checks of type 5 and the default
                // let through.
                shareView.videoDuration = -1;
                shareView.videoPath = null;
                // The listener must be a SelbezoLoadCallback; any other implementation throws
                // ClassCastException.
                ShareListener listener = shareView.listener;
                if (listener != null) {
                    Selbezo activity = ((SelbezoLoadCallback) listener).activity;
                    // The main content is shown again and the share overlay hidden on the activity
                    // held by the callback.
                    activity.mainContent.setVisibility(View.VISIBLE);
                    activity.shareOverlay.setVisibility(View.GONE);
                }
                return;
            }
            case 1: {
                if (shareView.videoPath == null) {
                    // The toast uses the application context; the panel stays open and nothing is
                    // shared.
                    Toast.makeText(shareView.getContext().getApplicationContext(), R.string.error_no_video, Toast.LENGTH_LONG).show();
                } else {
                    Context context = shareView.getContext();
                    shareView.shareVideo(new SelbezoTask(shareView, 2, context));
                }
                return;
            }
            case 2: {
                ShareListener listener = shareView.listener;
                if (listener != null) {
                    MainPresenter presenter = ((SelbezoLoadCallback) listener).activity.presenter;
                    // With no activity in the presenter, this click does nothing.
                    if (presenter.activityRef != null) {
                        if (ImageUtils.isScopedStorage()) {
                            // shareMode is set before the launch, so it is already 1 even if the
                            // launch fails and the toast is shown.
                            presenter.shareMode = 1;
                            Selbezo activity = presenter.activityRef;
                            try {
                                // launch(null) passes no input to the registered contract;
                                // ActivityNotFoundException means no app can handle the request,
                                // which is reported by a toast.
                                activity.exportLauncher.launch(null);
                            } catch (ActivityNotFoundException ex) {
                                Toast.makeText(activity.getApplicationContext(), R.string.error_no_folder_picker, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // Without write permission the permission is requested and
                            // permissionRequest is recorded; with it the file is saved directly.
                            Selbezo activity = presenter.activityRef;
                            // without write permission, ask for it first
                            if (ImageUtils.isScopedStorage() || com.google.android.play.core.appupdate.b_2.j(activity,
                                    "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                                presenter.permissionRequest = 6;
                                presenter.activityRef.requestPermission("android.permission.WRITE_EXTERNAL_STORAGE");
                            } else {
                                presenter.activityRef.saveToStorage();
                            }
                        }
                    }
                }
                return;
            }
            case 3: {
                if (shareView.videoPath != null) {
                    // Types 3 and 4 have no length check, so any clip with a path is shared.
                    shareView.shareToApp("com.facebook.katana");
                } else {
                    Toast.makeText(shareView.getContext().getApplicationContext(), R.string.error_no_video, Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 4: {
                if (shareView.videoPath != null) {
                    shareView.shareToApp("com.google.android.youtube");
                } else {
                    Toast.makeText(shareView.getContext().getApplicationContext(), R.string.error_no_video, Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 5: {
                if (shareView.videoPath != null) {
                    // The duration is compared against the limit as stored: 2500 is refused, while
                    // 3001 or the unknown -1 goes on to shareToApp.
                    int duration = shareView.videoDuration;
                    // clips of 3000 or less are refused with the minimum length in the message
                    if (duration != -1 && duration <= 3000) {
                        // The limit is formatted with the default locale, so the message shows 3
                        // in that locale's digits.
                        Toast.makeText(shareView.getContext().getApplicationContext(),
                                shareView.getContext().getString(R.string.error_video_too_short,
                                        String.format(Locale.getDefault(), "%d", 3)), Toast.LENGTH_LONG).show();
                    } else {
                        shareView.shareToApp("com.instagram.android");
                    }
                } else {
                    Toast.makeText(shareView.getContext().getApplicationContext(), R.string.error_no_video, Toast.LENGTH_LONG).show();
                }
                return;
            }
            default: {
                // The default branch serves type 6 and any other unlisted value, negatives
                // included.
                if (shareView.videoPath != null) {
                    // Same check as type 5 with a limit of 1000: 1000 is refused and 1001 is
                    // shared.
                    int duration = shareView.videoDuration;
                    // clips of 1000 or less are refused with the minimum length in the message
                    if (duration != -1 && duration <= 1000) {
                        Toast.makeText(shareView.getContext().getApplicationContext(),
                                shareView.getContext().getString(R.string.error_video_too_short,
                                        String.format(Locale.getDefault(), "%d", 1)), Toast.LENGTH_LONG).show();
                    } else {
                        shareView.shareToApp("com.zhiliaoapp.musically");
                    }
                } else {
                    Toast.makeText(shareView.getContext().getApplicationContext(), R.string.error_no_video, Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }
}
