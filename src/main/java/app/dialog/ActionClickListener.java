/*
 * Handles clicks on the buttons of dialogs owned by a PackDialogs. The constructor fixes an
 * integer action code, and onClick branches on it. Most codes only close the dialog. The others
 * close it first and then work through owner.controller and its presenter: purchases, diamond
 * spending, permission requests, screen changes and follow-up tasks posted to the main looper.
 * Every branch that reaches the presenter does nothing more when presenter.activityRef is null.
 */
package app.dialog;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.internal.play_billing.C_2;

import app.selbezo.ui.GalleryActionHandler;
import app.selbezo.ui.MainPresenter;
import app.selbezo.ui.SelbezoTask;
import app.selbezo.ui.TaskRunnable;
import app.prefs.AppPreferences;
import utils.ImageUtils;
import ru.quavilio.hag_selbezo.activity.Selbezo;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch. Codes 0 to 28 have their own case; any other value, including a
     * negative one, goes to the default branch, which only dismisses the dialog.
     */
    public final int action;
    public final PackDialogs owner;

    public ActionClickListener(PackDialogs packDialogs, int i) {
        this.action = i;
        this.owner = packDialogs;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PackDialogs packDialogs = this.owner;
                packDialogs.dismissDialog();
                // The dialog is dismissed before the rewarded ad is requested, so the ad never
                // opens on top of the dialog.
                packDialogs.controller.showRewardedAd();
                return;
            case 1:
                this.owner.dismissDialog();
                return;
            case 2:
                this.owner.dismissDialog();
                return;
            case 3:
                this.owner.dismissDialog();
                return;
            case 4: {
                // Codes 4 and 12 skip dismissDialog and close owner.dialog directly; the null
                // check makes the click a no-op when that dialog was never set or has been
                // cleared.
                androidx.appcompat.app.AlertDialog dialog = this.owner.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            }
            case 5:
                this.owner.dismissDialog();
                return;
            case 6:
                PackDialogs packDialogs2 = this.owner;
                packDialogs2.dismissDialog();
                MainPresenter mainPresenter = packDialogs2.controller.presenter;
                if (mainPresenter.activityRef != null) {
                    // In debug-purchase mode the SKU is recorded as bought in AppPreferences and
                    // purchases are refreshed, so no store dialog appears; otherwise the activity
                    // and the SKU go to adapter.showDialog.
                    if (AppPreferences.getInstance().debugPurchases) {
                        AppPreferences.getInstance().addBoughtSku("ua_unlimited_one_time");
                        mainPresenter.refreshPurchases();
                        return;
                    }
                    Selbezo selbezo = (Selbezo) mainPresenter.activityRef;
                    selbezo.getClass();
                    mainPresenter.adapter.showDialog(selbezo, "ua_unlimited_one_time");
                    return;
                }
                return;
            case 7:
                this.owner.dismissDialog();
                return;
            case 8: {
                this.owner.dismissDialog();
                MainPresenter presenter = this.owner.controller.presenter;
                // The notification permission is requested only when activityRef is set and
                // ImageUtils.isTiramisuOrLater() is true. permissionRequest is set to 7 before the
                // request is made.
                if (presenter.activityRef != null && ImageUtils.isTiramisuOrLater()) {
                    presenter.permissionRequest = 7;
                    presenter.activityRef.requestPermission("android.permission.POST_NOTIFICATIONS");
                    return;
                }
                return;
            }
            case 9:
                this.owner.dismissDialog();
                return;
            case 10:
                // The flag reads as true when it was never stored. Writing false only when it
                // still reads true means repeated clicks store it once.
                if (AppPreferences.getInstance().prefs.getBoolean("PREF_LOCKED_SET_RATING", true)) {
                    AppPreferences.getInstance().putBoolean2("PREF_LOCKED_SET_RATING", Boolean.FALSE);
                }
                this.owner.dismissDialog();
                return;
            case 11: {
                this.owner.dismissDialog();
                MainPresenter presenter = this.owner.controller.presenter;
                if (presenter.activityRef != null) {
                    presenter.onDialogConfirmed(false);
                    return;
                }
                return;
            }
            case 12: {
                androidx.appcompat.app.AlertDialog dialog = this.owner.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            }
            case 13:
                this.owner.dismissDialog();
                return;
            case 14:
                this.owner.dismissDialog();
                return;
            case 15:
                PackDialogs packDialogs6 = this.owner;
                packDialogs6.dismissDialog();
                MainPresenter mainPresenter4 = packDialogs6.controller.presenter;
                if (mainPresenter4.activityRef != null) {
                    mainPresenter4.onDialogConfirmed(false);
                    return;
                }
                return;
            case 16:
                PackDialogs packDialogs7 = this.owner;
                packDialogs7.dismissDialog();
                GalleryActionHandler galleryActionHandler = packDialogs7.controller;
                MainPresenter mainPresenter5 = galleryActionHandler.presenter;
                if (mainPresenter5.activityRef != null) {
                    // The check passes when the balance is at least 30. With 45 diamonds, the
                    // backgrounds flag is stored, 30 are spent (leaving 15), and
                    // SelbezoTask(presenter, 10) runs 1000 ms later. With 20 diamonds, nothing is
                    // spent and TaskRunnable(controller, 3) runs after 100 ms.
                    if (AppPreferences.getInstance().diamonds - 30 >= 0) {
                        // The unlock flag is persisted before spendDiamonds is called.
                        AppPreferences.getInstance().putBoolean2("PREF_UNLOCKED_BACKGROUNDS", Boolean.TRUE);
                        mainPresenter5.spendDiamonds(30);
                        new Handler(Looper.getMainLooper()).postDelayed(new SelbezoTask(mainPresenter5, 10), 1000L);
                        return;
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(galleryActionHandler, 3), 100L);
                    return;
                }
                return;
            case 17: {
                this.owner.dismissDialog();
                MainPresenter presenter = this.owner.controller.presenter;
                Selbezo activity = presenter.activityRef;
                if (activity != null) {
                    // When b_2.j returns 0 for the camera permission, the camera opens at once.
                    // Any other result stores 3 in permissionRequest and then requests the
                    // permission.
                    if (com.google.android.play.core.appupdate.b_2.j(activity, "android.permission.CAMERA") == 0) {
                        presenter.openCamera();
                        return;
                    } else {
                        presenter.permissionRequest = 3;
                        presenter.activityRef.requestPermission("android.permission.CAMERA");
                        return;
                    }
                }
                return;
            }
            case 18: {
                this.owner.dismissDialog();
                MainPresenter presenter = this.owner.controller.presenter;
                Selbezo activity = presenter.activityRef;
                if (activity != null) {
                    // When C_2.h passes, pickRequest is set to 1 before the picker opens.
                    // Otherwise permissionRequest is set to 1 and the permission is requested.
                    if (C_2.h(activity)) {
                        presenter.pickRequest = 1;
                        presenter.activityRef.pickImage();
                        return;
                    } else {
                        presenter.permissionRequest = 1;
                        // Devices where isTiramisuOrLater() is true ask for READ_MEDIA_IMAGES; all
                        // others ask for READ_EXTERNAL_STORAGE.
                        String str = ImageUtils.isTiramisuOrLater() ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
                        presenter.activityRef.requestPermission(str);
                        return;
                    }
                }
                return;
            }
            case 19:
                this.owner.dismissDialog();
                return;
            case 20:
                this.owner.dismissDialog();
                return;
            case 21:
                this.owner.dismissDialog();
                return;
            case 22:
                this.owner.dismissDialog();
                return;
            case 23: {
                this.owner.dismissDialog();
                MainPresenter presenter = this.owner.controller.presenter;
                Selbezo activity = presenter.activityRef;
                if (activity != null) {
                    // The current screen is saved as previousScreen before the switch, and
                    // rendering of renderView is paused before the editor gallery is shown.
                    presenter.previousScreen = presenter.currentScreen;
                    activity.pauseRendering(presenter.renderView);
                    presenter.showScreen(MainPresenter.SCREEN_EDITOR_GALLERY, false);
                    return;
                }
                return;
            }
            case 24: {
                this.owner.dismissDialog();
                MainPresenter presenter = this.owner.controller.presenter;
                if (presenter.activityRef != null) {
                    presenter.proceed();
                    return;
                }
                return;
            }
            case 25:
                this.owner.dismissDialog();
                return;
            case 26:
                PackDialogs packDialogs12 = this.owner;
                packDialogs12.dismissDialog();
                GalleryActionHandler galleryActionHandler2 = packDialogs12.controller;
                MainPresenter mainPresenter10 = galleryActionHandler2.presenter;
                // The follow-up TaskRunnable(controller, 1) is posted only when trySpendDiamonds
                // reports that 60 diamonds were taken. A failed spend leaves just the dismissed
                // dialog.
                if (mainPresenter10.activityRef != null && MainPresenter.trySpendDiamonds(mainPresenter10, 60)) {
                    new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(galleryActionHandler2, 1), 100L);
                    return;
                }
                return;
            case 27:
                PackDialogs packDialogs13 = this.owner;
                packDialogs13.dismissDialog();
                MainPresenter mainPresenter11 = packDialogs13.controller.presenter;
                if (mainPresenter11.activityRef != null) {
                    // As in case 6, debug-purchase mode applies the backgrounds purchase directly;
                    // otherwise the store dialog opens for the "image_editor_backgrounds" SKU.
                    if (AppPreferences.getInstance().debugPurchases) {
                        MainPresenter.applyBackgroundsPurchase(mainPresenter11, true);
                        return;
                    }
                    Selbezo selbezo2 = (Selbezo) mainPresenter11.activityRef;
                    selbezo2.getClass();
                    mainPresenter11.adapter.showDialog(selbezo2, "image_editor_backgrounds");
                    return;
                }
                return;
            case 28:
                this.owner.dismissDialog();
                return;
            default:
                this.owner.dismissDialog();
                return;
        }
    }
}
