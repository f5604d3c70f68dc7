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
import ru.quavilio.hag_selbezo.customview.SkinRenderSurfaceView;
import utils.ImageUtils;
import contract.ActivityRef;
import ru.quavilio.hag_selbezo.activity.Selbezo;

public final class ActionClickListener implements View.OnClickListener {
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
            case 4:
                androidx.appcompat.app.h dialog = this.owner.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 5:
                this.owner.dismissDialog();
                return;
            case 6:
                PackDialogs packDialogs2 = this.owner;
                packDialogs2.dismissDialog();
                MainPresenter mainPresenter = packDialogs2.controller.presenter;
                if (mainPresenter.activityRef != null) {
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
            case 8:
                PackDialogs packDialogs3 = this.owner;
                packDialogs3.dismissDialog();
                MainPresenter mainPresenter2 = packDialogs3.controller.presenter;
                if (mainPresenter2.activityRef != null && ImageUtils.isTiramisuOrLater()) {
                    mainPresenter2.permissionRequest = 7;
                    ((Selbezo) mainPresenter2.activityRef).requestPermission("android.permission.POST_NOTIFICATIONS");
                    return;
                }
                return;
            case 9:
                this.owner.dismissDialog();
                return;
            case 10:
                PackDialogs packDialogs4 = this.owner;
                packDialogs4.getClass();
                if (AppPreferences.getInstance().prefs.getBoolean("PREF_LOCKED_SET_RATING", true)) {
                    AppPreferences.getInstance().putBoolean2("PREF_LOCKED_SET_RATING", Boolean.FALSE);
                }
                packDialogs4.dismissDialog();
                return;
            case 11:
                PackDialogs packDialogs5 = this.owner;
                packDialogs5.dismissDialog();
                MainPresenter mainPresenter3 = packDialogs5.controller.presenter;
                if (mainPresenter3.activityRef != null) {
                    mainPresenter3.onDialogConfirmed(false);
                    return;
                }
                return;
            case 12:
                androidx.appcompat.app.h dialog2 = this.owner.dialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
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
                    if (AppPreferences.getInstance().diamonds - 30 >= 0) {
                        AppPreferences.getInstance().putBoolean2("PREF_UNLOCKED_BACKGROUNDS", Boolean.TRUE);
                        mainPresenter5.spendDiamonds(30);
                        new Handler(Looper.getMainLooper()).postDelayed(new SelbezoTask(mainPresenter5, 10), 1000L);
                        return;
                    }
                    new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(galleryActionHandler, 3), 100L);
                    return;
                }
                return;
            case 17:
                PackDialogs packDialogs8 = this.owner;
                packDialogs8.dismissDialog();
                MainPresenter mainPresenter6 = packDialogs8.controller.presenter;
                ActivityRef activityRef = mainPresenter6.activityRef;
                if (activityRef != null) {
                    if (com.google.android.play.core.appupdate.b_2.j((Selbezo) activityRef, "android.permission.CAMERA") == 0) {
                        mainPresenter6.openCamera();
                        return;
                    } else {
                        mainPresenter6.permissionRequest = 3;
                        ((Selbezo) mainPresenter6.activityRef).requestPermission("android.permission.CAMERA");
                        return;
                    }
                }
                return;
            case 18:
                PackDialogs packDialogs9 = this.owner;
                packDialogs9.dismissDialog();
                MainPresenter mainPresenter7 = packDialogs9.controller.presenter;
                ActivityRef activityRef2 = mainPresenter7.activityRef;
                if (activityRef2 != null) {
                    if (C_2.h((Selbezo) activityRef2)) {
                        mainPresenter7.pickRequest = 1;
                        ((Selbezo) mainPresenter7.activityRef).pickImage();
                        return;
                    } else {
                        mainPresenter7.permissionRequest = 1;
                        String str = ImageUtils.isTiramisuOrLater() ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.READ_EXTERNAL_STORAGE";
                        ((Selbezo) mainPresenter7.activityRef).requestPermission(str);
                        return;
                    }
                }
                return;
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
            case 23:
                PackDialogs packDialogs10 = this.owner;
                packDialogs10.dismissDialog();
                MainPresenter mainPresenter8 = packDialogs10.controller.presenter;
                ActivityRef activityRef3 = mainPresenter8.activityRef;
                if (activityRef3 != null && activityRef3 != null) {
                    mainPresenter8.previousScreen = mainPresenter8.currentScreen;
                    SkinRenderSurfaceView renderView = mainPresenter8.renderView;
                    ((Selbezo) activityRef3).pauseRendering(renderView);
                    mainPresenter8.showScreen(13, false);
                    return;
                }
                return;
            case 24:
                PackDialogs packDialogs11 = this.owner;
                packDialogs11.dismissDialog();
                MainPresenter mainPresenter9 = packDialogs11.controller.presenter;
                if (mainPresenter9.activityRef != null) {
                    mainPresenter9.proceed();
                    return;
                }
                return;
            case 25:
                this.owner.dismissDialog();
                return;
            case 26:
                PackDialogs packDialogs12 = this.owner;
                packDialogs12.dismissDialog();
                GalleryActionHandler galleryActionHandler2 = packDialogs12.controller;
                MainPresenter mainPresenter10 = galleryActionHandler2.presenter;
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
