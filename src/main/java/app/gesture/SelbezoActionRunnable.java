/*
 * Runs one of the editor's user actions, chosen by a fixed action id, against the activity and its
 * MainPresenter. Inside run() the source listener is cast back to reach the activity.
 * SelbezoViewClickListener sources also supply a target view, which actions 9, 21, 23 and 24 use
 * as the color picker or as the view handed to a popup. Most actions read or change presenter
 * state: the tool, the symmetry flag, skin parameters and maps, the undo and redo stacks, the open
 * popup, the recorder binder and the unlock flags. Actions 6, 7 and 8 share one sequence: change
 * the parameters, rebuild the bitmap, store it as the temporary map, then persist the skin.
 */
package app.gesture;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;

import adapter.PopupListAdapter;
import ads.PanelAction;
import app.dialog.DivViewBinder;
import io.github.japskiddin.colorpickerview.ColorPickerView;
import io.github.japskiddin.screenrecorder.service.ScreenRecorderService;
import palette.ColorPalettes;
import app.prefs.AppPreferences;
import ru.quavilio.hag_selbezo.R;
import render.SkinRenderer;
import text.StringAppender;
import app.selbezo.ui.MainPresenter;
import app.selbezo.ui.PopupDismissListener;
import ui.PopupItemClickListener;
import utils.ImageUtils;

import java.util.ArrayList;

import ru.quavilio.hag_selbezo.activity.Selbezo;
import ru.quavilio.hag_selbezo.model.PopupListItem;
import ru.quavilio.hag_selbezo.model.SkinModel;
import ru.quavilio.hag_selbezo.model.SkinParameters;

/**
 * Holds no mutable state of its own: both fields are fixed at construction. One instance can
 * therefore be run any number of times, and each run rereads the presenter's current fields.
 */
public final class SelbezoActionRunnable implements Runnable {
    /**
     * Selects the branch of run(). Values 0 to 28 each have their own case. Any other value, for
     * example -1 or 29, takes the default branch, which does the same as 16.
     */
    public final int actionId;
    /**
     * Cast in run() to SelbezoActionClickListener or SelbezoViewClickListener to reach the
     * activity, and for view listeners the target view as well.
     */
    public final View.OnClickListener source;

    /**
     * The type of onClickListener must match actionId. Actions 9, 21, 23 and 24 cast it to
     * SelbezoViewClickListener; every other action casts it to SelbezoActionClickListener. A mismatched
     * pair throws ClassCastException when run() executes, not when the object is built.
     */
    public SelbezoActionRunnable(View.OnClickListener onClickListener, int actionId) {
        this.actionId = actionId;
        this.source = onClickListener;
    }

    @Override
    public final void run() {
        // Holds the parameter snapshot chosen by undo or redo until it is applied to the skin;
        // only actions 7 and 8 assign it.
        Object obj;
        // Each action does nothing once the activity is finishing.
        switch (actionId) {
            // Actions 0 to 4 each select the tool whose number is the action id plus two. For
            // example, action 3 selects tool 5 and action 4 selects tool 6.
            case 0:
                SelbezoActionClickListener clickListener0 = (SelbezoActionClickListener) source;
                if (!clickListener0.activity.isFinishing()) {
                    clickListener0.activity.presenter.selectTool(2);
                    return;
                }
                return;
            case 1:
                SelbezoActionClickListener clickListener1 = (SelbezoActionClickListener) source;
                if (!clickListener1.activity.isFinishing()) {
                    clickListener1.activity.presenter.selectTool(3);
                }
                return;
            case 2:
                SelbezoActionClickListener clickListener2 = (SelbezoActionClickListener) source;
                if (!clickListener2.activity.isFinishing()) {
                    clickListener2.activity.presenter.selectTool(4);
                    return;
                }
                return;
            case 3:
                SelbezoActionClickListener clickListener3 = (SelbezoActionClickListener) source;
                if (!clickListener3.activity.isFinishing()) {
                    clickListener3.activity.presenter.selectTool(5);
                    return;
                }
                return;
            case 4:
                SelbezoActionClickListener clickListener4 = (SelbezoActionClickListener) source;
                if (!clickListener4.activity.isFinishing()) {
                    clickListener4.activity.presenter.selectTool(6);
                    return;
                }
                return;
            // Rendering on the render view is paused before the switch to screen 5. When the
            // presenter has no activity reference, nothing happens. Action 15 repeats this
            // exactly.
            case 5:
                SelbezoActionClickListener clickListener5 = (SelbezoActionClickListener) source;
                if (!clickListener5.activity.isFinishing()) {
                    MainPresenter mainPresenter = clickListener5.activity.presenter;
                    Selbezo activityRef = mainPresenter.activityRef;
                    if (activityRef != null) {
                        activityRef.pauseRendering(mainPresenter.renderView);
                        mainPresenter.showScreen(5, false);
                    }
                    return;
                }
                return;
            // Resets the selected part to the default palette (the skin to the plain new skin),
            // using the current symmetry setting.
            // The skin parameters are always changed. The map, the saved skin and the preview are
            // only updated when createBitmap returns non-null.
            case 6:
                SelbezoActionClickListener clickListener6 = (SelbezoActionClickListener) source;
                if (!clickListener6.activity.isFinishing()) {
                    MainPresenter mainPresenter2 = clickListener6.activity.presenter;
                    // The ternary picks the palette by part number: part 6 gets NEW_SKIN, and any
                    // other selected part, for example 2, gets defaultPalette.
                    mainPresenter2.skin.setPart(mainPresenter2.selectedPart, mainPresenter2.selectedPart == 6 ? ColorPalettes.NEW_SKIN : ColorPalettes.defaultPalette, mainPresenter2.symmetric);
                    // createBitmap builds the image from the parameters just changed. The bitmap
                    // is converted and stored as the temporary map before saveSkin, so the saved
                    // skin carries the new map rather than the previous one.
                    Bitmap bitmap2 = mainPresenter2.createBitmap();
                    if (bitmap2 != null) {
                        mainPresenter2.skin.setMap(ImageUtils.convertBitmap(bitmap2), SkinModel.MAP_TYPE_TEMP);
                        AppPreferences.getInstance().saveSkin(mainPresenter2.skin);
                        // The preview refresh comes last, after the map it shows has been
                        // replaced. Undo and redo below save the skin but do not call
                        // refreshPreview.
                        mainPresenter2.refreshPreview();
                        return;
                    }
                    return;
                }
                return;
            case 7:
                SelbezoActionClickListener clickListener7 = (SelbezoActionClickListener) source;
                if (!clickListener7.activity.isFinishing()) {
                    MainPresenter mainPresenter3 = clickListener7.activity.presenter;
                    // Undo pops the newest snapshot onto the redo stack and applies the one left
                    // on top. For example, with undo entries A, B, C, C moves to redo and B
                    // becomes the skin's parameters. With only A present, nothing changes.
                    ArrayList arrayList = mainPresenter3.undoStack;
                    // The first entry is the initial state and is never undone.
                    if (arrayList.size() > 1) {
                        if (ImageUtils.isVanillaIceCreamOrLater()) {
                            mainPresenter3.redoStack.add((SkinParameters) arrayList.remove(arrayList.size() - 1));
                        } else {
                            mainPresenter3.redoStack.add((SkinParameters) arrayList.remove(arrayList.size() - 1));
                        }
                        if (ImageUtils.isVanillaIceCreamOrLater()) {
                            obj = (SkinParameters) arrayList.get(arrayList.size() - 1);
                        } else {
                            obj = (SkinParameters) StringAppender.getFromEnd(1, arrayList);
                        }
                        // Only the parameters are restored here; the map is rebuilt from them
                        // next. If createBitmap returns null, the skin keeps the restored
                        // parameters with its previous map, and nothing is saved.
                        mainPresenter3.skin.setParameters((SkinParameters) obj);
                        Bitmap bitmap3 = mainPresenter3.createBitmap();
                        if (bitmap3 != null) {
                            mainPresenter3.skin.setMap(ImageUtils.convertBitmap(bitmap3), SkinModel.MAP_TYPE_TEMP);
                            AppPreferences.getInstance().saveSkin(mainPresenter3.skin);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Redo mirrors undo. The newest redo entry goes back onto the undo stack and becomes
            // the applied state. For example, with undo A, B and redo C, C returns to undo and is
            // applied. An empty redo stack leaves everything unchanged.
            case 8:
                SelbezoActionClickListener clickListener8 = (SelbezoActionClickListener) source;
                if (!clickListener8.activity.isFinishing()) {
                    MainPresenter mainPresenter4 = clickListener8.activity.presenter;
                    ArrayList arrayList2 = mainPresenter4.redoStack;
                    if (!arrayList2.isEmpty()) {
                        if (ImageUtils.isVanillaIceCreamOrLater()) {
                            mainPresenter4.undoStack.add((SkinParameters) arrayList2.remove(arrayList2.size() - 1));
                        } else {
                            mainPresenter4.undoStack.add((SkinParameters) arrayList2.remove(arrayList2.size() - 1));
                        }
                        // The undo stack is read after the push, so its last entry is the snapshot
                        // that was just moved back from redo.
                        ArrayList arrayList3 = mainPresenter4.undoStack;
                        if (ImageUtils.isVanillaIceCreamOrLater()) {
                            obj = (SkinParameters) arrayList3.get(arrayList3.size() - 1);
                        } else {
                            obj = (SkinParameters) StringAppender.getFromEnd(1, arrayList3);
                        }
                        mainPresenter4.skin.setParameters((SkinParameters) obj);
                        Bitmap bitmap4 = mainPresenter4.createBitmap();
                        if (bitmap4 != null) {
                            mainPresenter4.skin.setMap(ImageUtils.convertBitmap(bitmap4), SkinModel.MAP_TYPE_TEMP);
                            AppPreferences.getInstance().saveSkin(mainPresenter4.skin);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Hides the main and tools layouts and shows the color picker layout. The picker work
            // is then posted to the picker view, so it runs in a later message on that view's
            // thread, after these visibility changes.
            case 9:
                SelbezoViewClickListener viewListener9 = (SelbezoViewClickListener) source;
                if (!viewListener9.activity.isFinishing()) {
                    Selbezo selbezo9 = viewListener9.activity;
                    selbezo9.mainLayout.setVisibility(View.GONE);
                    selbezo9.colorPickerLayout.setVisibility(View.VISIBLE);
                    selbezo9.toolsLayout.setVisibility(View.GONE);
                    // The cast holds because the ColorPickerView constructor of
                    // SelbezoViewClickListener is the only one that creates action 9.
                    ColorPickerView colorPickerView = (ColorPickerView) viewListener9.target;
                    colorPickerView.post(new SelbezoTask(this, 0, colorPickerView));
                    return;
                }
                return;
            // Actions 10 and 11 turn symmetry off and on. The flag is written before applySymmetry
            // is called, so that call sees the new value.
            case 10:
                SelbezoActionClickListener clickListener10 = (SelbezoActionClickListener) source;
                if (!clickListener10.activity.isFinishing()) {
                    MainPresenter mainPresenter5 = clickListener10.activity.presenter;
                    mainPresenter5.symmetric = false;
                    mainPresenter5.applySymmetry();
                    return;
                }
                return;
            case 11:
                SelbezoActionClickListener clickListener11 = (SelbezoActionClickListener) source;
                if (!clickListener11.activity.isFinishing()) {
                    MainPresenter mainPresenter6 = clickListener11.activity.presenter;
                    mainPresenter6.symmetric = true;
                    mainPresenter6.applySymmetry();
                    return;
                }
                return;
            case 12:
                // Action 12 copies selectedValue into primaryValue and then opens screen 14.
                // Action 14 does the same with secondaryValue and screen 13. In both, the copy
                // comes before rendering is paused and the screen changes.
                SelbezoActionClickListener clickListener12 = (SelbezoActionClickListener) source;
                if (!clickListener12.activity.isFinishing()) {
                    MainPresenter mainPresenter7 = clickListener12.activity.presenter;
                    Selbezo activityRef2 = mainPresenter7.activityRef;
                    if (activityRef2 != null) {
                        mainPresenter7.primaryValue = mainPresenter7.selectedValue;
                        activityRef2.pauseRendering(mainPresenter7.renderView);
                        mainPresenter7.showScreen(14, true);
                    }
                    return;
                }
                return;
            // A missing renderer on the render view only shows a short failure toast. Otherwise
            // the task runs on a new background thread and is given a Handler bound to the main
            // looper, through which it can post work back to the UI thread.
            case 13:
                SelbezoActionClickListener clickListener13 = (SelbezoActionClickListener) source;
                if (!clickListener13.activity.isFinishing()) {
                    MainPresenter mainPresenter8 = clickListener13.activity.presenter;
                    Selbezo activityRef3 = mainPresenter8.activityRef;
                    if (activityRef3 != null) {
                        if (mainPresenter8.renderView.renderer == null) {
                            Toast.makeText(activityRef3.getApplicationContext(), R.string.image_load_failed, Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            new Thread(new SelbezoTask(mainPresenter8, 8, new Handler(Looper.getMainLooper()))).start();
                            return;
                        }
                    }
                    return;
                }
                return;
            case 14:
                SelbezoActionClickListener clickListener14 = (SelbezoActionClickListener) source;
                if (!clickListener14.activity.isFinishing()) {
                    MainPresenter mainPresenter9 = clickListener14.activity.presenter;
                    Selbezo activityRef4 = mainPresenter9.activityRef;
                    if (activityRef4 != null) {
                        if (activityRef4 != null) {
                            mainPresenter9.secondaryValue = mainPresenter9.selectedValue;
                            activityRef4.pauseRendering(mainPresenter9.renderView);
                            mainPresenter9.showScreen(13, false);
                        }
                        return;
                    }
                    return;
                }
                return;
            case 15:
                SelbezoActionClickListener clickListener15 = (SelbezoActionClickListener) source;
                if (!clickListener15.activity.isFinishing()) {
                    MainPresenter mainPresenter10 = clickListener15.activity.presenter;
                    Selbezo activityRef5 = mainPresenter10.activityRef;
                    if (activityRef5 != null) {
                        activityRef5.pauseRendering(mainPresenter10.renderView);
                        mainPresenter10.showScreen(5, false);
                    }
                    return;
                }
                return;
            // Makes the same call as the default branch.
            case 16:
                SelbezoActionClickListener clickListener16 = (SelbezoActionClickListener) source;
                if (!clickListener16.activity.isFinishing()) {
                    clickListener16.activity.presenter.onSaveClick();
                    return;
                }
                return;
            case 17:
                SelbezoActionClickListener clickListener17 = (SelbezoActionClickListener) source;
                if (!clickListener17.activity.isFinishing()) {
                    clickListener17.activity.presenter.openGallery(false);
                    return;
                }
                return;
            // Toggles recording. A running recorder is stopped by stopping ScreenRecorderService
            // through the context held by the binder. Otherwise recording starts at once, unless
            // needsNotificationPermission reports that the notification permission must first be
            // checked.
            case 18:
                SelbezoActionClickListener clickListener18 = (SelbezoActionClickListener) source;
                if (!clickListener18.activity.isFinishing()) {
                    MainPresenter mainPresenter11 = clickListener18.activity.presenter;
                    if (mainPresenter11.activityRef != null) {
                        DivViewBinder recorder = mainPresenter11.recorderBinder;
                        if (recorder.isScreenRecorderRunning()) {
                            // recorder.secondary must hold a Context, or this cast throws before
                            // the service can be stopped.
                            Context context = (Context) recorder.secondary;
                            context.stopService(new Intent(context, ScreenRecorderService.class));
                            return;
                        } else if (ImageUtils.needsNotificationPermission()) {
                            Selbezo selbezo18 = mainPresenter11.activityRef;
                            if (com.google.android.play.core.appupdate.b_2.j(selbezo18, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                                mainPresenter11.startRecording();
                                return;
                            } else {
                                // Without the permission, 8 is stored in permissionRequest
                                // before the request is made, and recording does not start here.
                                mainPresenter11.permissionRequest = 8;
                                mainPresenter11.activityRef.requestPermission("android.permission.POST_NOTIFICATIONS");
                                return;
                            }
                        } else {
                            mainPresenter11.startRecording();
                            return;
                        }
                    }
                    return;
                }
                return;
            case 19:
                SelbezoActionClickListener clickListener19 = (SelbezoActionClickListener) source;
                if (!clickListener19.activity.isFinishing()) {
                    clickListener19.activity.presenter.onImportClick();
                    return;
                }
                return;
            case 20:
                SelbezoActionClickListener clickListener20 = (SelbezoActionClickListener) source;
                if (!clickListener20.activity.isFinishing()) {
                    clickListener20.activity.presenter.onExportClick();
                    return;
                }
                return;
            // Builds the save menu with three items, ids 4, 5 and 6 for device, gallery and share,
            // and gives it the target ImageView. Any popup already held in popupWindow is
            // dismissed and cleared first, so the presenter keeps at most one. The item click and
            // dismiss listeners get mode 1. Actions 23 and 24 use modes 2 and 0.
            case 21:
                SelbezoViewClickListener viewListener21 = (SelbezoViewClickListener) source;
                if (!viewListener21.activity.isFinishing()) {
                    Selbezo selbezo21 = viewListener21.activity;
                    MainPresenter mainPresenter12 = selbezo21.presenter;
                    // Checks the presenter's own activity reference and its finishing state, not
                    // only the listener's activity checked above.
                    if (mainPresenter12.activityRef != null && !mainPresenter12.activityRef.isFinishing()) {
                        ArrayList<PopupListItem> saveItems = new ArrayList<>();
                        saveItems.add(new PopupListItem(4, R.drawable.ic_popup_device, selbezo21.getString(R.string.popup_save_device)));
                        saveItems.add(new PopupListItem(5, R.drawable.ic_popup_gallery, selbezo21.getString(R.string.popup_save_gallery)));
                        saveItems.add(new PopupListItem(6, R.drawable.ic_popup_share, selbezo21.getString(R.string.popup_share)));
                        ListPopupWindow previous = mainPresenter12.popupWindow;
                        if (previous != null) {
                            previous.dismiss();
                            mainPresenter12.popupWindow = null;
                        }
                        // Controls are disabled while the popup is built and enabled again after
                        // it is set up, as long as activityRef is still non-null at that point.
                        mainPresenter12.activityRef.setControlsEnabled(false);
                        mainPresenter12.popupWindow = new ListPopupWindow(selbezo21);
                        PopupListAdapter popupListAdapter = new PopupListAdapter(selbezo21, saveItems);
                        // The cast holds for listeners built with the ImageView constructor, which
                        // are the only ones that create actions 21, 23 and 24.
                        mainPresenter12.popupWindow.p = (ImageView) viewListener21.target;
                        mainPresenter12.popupWindow.p(popupListAdapter);
                        mainPresenter12.popupWindow.k(null);
                        // The popup width comes from ImageUtils.measureContentWidth applied to
                        // this adapter's items.
                        mainPresenter12.popupWindow.r(ImageUtils.measureContentWidth(selbezo21, popupListAdapter));
                        mainPresenter12.popupWindow.q = new PopupItemClickListener(mainPresenter12, 1);
                        mainPresenter12.popupWindow.t(new PopupDismissListener(mainPresenter12, 1));
                        mainPresenter12.popupWindow.s(false);
                        mainPresenter12.popupWindow.g();
                        Selbezo activityRef6 = mainPresenter12.activityRef;
                        if (activityRef6 != null) {
                            activityRef6.setControlsEnabled(true);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // When fullscreen is unlocked, this sets the fullscreen flag, passes the render view
            // to enterFullscreen, hides the top, bottom and side bars, and shows the fullscreen
            // controls. When it is locked, featureGate is asked for OPEN_FULLSCREEN access
            // instead, and nothing else changes.
            case 22:
                SelbezoActionClickListener clickListener22 = (SelbezoActionClickListener) source;
                if (!clickListener22.activity.isFinishing()) {
                    MainPresenter mainPresenter13 = clickListener22.activity.presenter;
                    if (mainPresenter13.activityRef != null) {
                        if (mainPresenter13.fullscreenUnlocked) {
                            Selbezo activityRef7 = mainPresenter13.activityRef;
                            if (activityRef7 != null) {
                                mainPresenter13.fullscreen = true;
                                activityRef7.enterFullscreen(mainPresenter13.renderView);
                                Selbezo selbezo22 = mainPresenter13.activityRef;
                                selbezo22.topBar.setVisibility(View.GONE);
                                selbezo22.bottomBar.setVisibility(View.GONE);
                                selbezo22.sideBar.setVisibility(View.GONE);
                                selbezo22.fullscreenControls.setVisibility(View.VISIBLE);
                                return;
                            }
                            return;
                        }
                        mainPresenter13.featureGate.requestAccess(PanelAction.OPEN_FULLSCREEN, true);
                        return;
                    }
                    return;
                }
                return;
            // Follows the same popup sequence as action 21, with two background items (ids 0 and
            // 1) and listener mode 2.
            case 23:
                SelbezoViewClickListener viewListener23 = (SelbezoViewClickListener) source;
                if (!viewListener23.activity.isFinishing()) {
                    Selbezo selbezo23 = viewListener23.activity;
                    MainPresenter mainPresenter14 = selbezo23.presenter;
                    if (mainPresenter14.activityRef != null && !mainPresenter14.activityRef.isFinishing()) {
                        ArrayList<PopupListItem> backgroundItems = new ArrayList<>();
                        backgroundItems.add(new PopupListItem(0, R.drawable.ic_popup_gallery, selbezo23.getString(R.string.popup_bg_from_gallery)));
                        backgroundItems.add(new PopupListItem(1, R.drawable.ic_popup_reset, selbezo23.getString(R.string.popup_default_bg)));
                        ListPopupWindow previous2 = mainPresenter14.popupWindow;
                        if (previous2 != null) {
                            previous2.dismiss();
                            mainPresenter14.popupWindow = null;
                        }
                        mainPresenter14.activityRef.setControlsEnabled(false);
                        mainPresenter14.popupWindow = new ListPopupWindow(selbezo23);
                        PopupListAdapter popupListAdapter2 = new PopupListAdapter(selbezo23, backgroundItems);
                        mainPresenter14.popupWindow.p = (ImageView) viewListener23.target;
                        mainPresenter14.popupWindow.p(popupListAdapter2);
                        mainPresenter14.popupWindow.k(null);
                        mainPresenter14.popupWindow.r(ImageUtils.measureContentWidth(selbezo23, popupListAdapter2));
                        mainPresenter14.popupWindow.q = new PopupItemClickListener(mainPresenter14, 2);
                        mainPresenter14.popupWindow.t(new PopupDismissListener(mainPresenter14, 2));
                        mainPresenter14.popupWindow.s(false);
                        mainPresenter14.popupWindow.g();
                        Selbezo activityRef8 = mainPresenter14.activityRef;
                        if (activityRef8 != null) {
                            activityRef8.setControlsEnabled(true);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Follows the same popup sequence with the two open items (ids 2 and 3) and listener
            // mode 0. Across the three menus, item ids 0 to 6 each appear once.
            case 24:
                SelbezoViewClickListener viewListener24 = (SelbezoViewClickListener) source;
                if (!viewListener24.activity.isFinishing()) {
                    Selbezo selbezo24 = viewListener24.activity;
                    MainPresenter mainPresenter15 = selbezo24.presenter;
                    if (mainPresenter15.activityRef != null && !mainPresenter15.activityRef.isFinishing()) {
                        ArrayList<PopupListItem> openItems = new ArrayList<>();
                        openItems.add(new PopupListItem(2, R.drawable.ic_popup_device, selbezo24.getString(R.string.popup_open_device)));
                        openItems.add(new PopupListItem(3, R.drawable.ic_popup_gallery, selbezo24.getString(R.string.skin_gallery_title)));
                        ListPopupWindow previous3 = mainPresenter15.popupWindow;
                        if (previous3 != null) {
                            previous3.dismiss();
                            mainPresenter15.popupWindow = null;
                        }
                        mainPresenter15.activityRef.setControlsEnabled(false);
                        mainPresenter15.popupWindow = new ListPopupWindow(selbezo24);
                        PopupListAdapter popupListAdapter3 = new PopupListAdapter(selbezo24, openItems);
                        mainPresenter15.popupWindow.p = (ImageView) viewListener24.target;
                        mainPresenter15.popupWindow.p(popupListAdapter3);
                        mainPresenter15.popupWindow.k(null);
                        mainPresenter15.popupWindow.r(ImageUtils.measureContentWidth(selbezo24, popupListAdapter3));
                        mainPresenter15.popupWindow.q = new PopupItemClickListener(mainPresenter15, 0);
                        mainPresenter15.popupWindow.t(new PopupDismissListener(mainPresenter15, 0));
                        mainPresenter15.popupWindow.s(false);
                        mainPresenter15.popupWindow.g();
                        Selbezo activityRef9 = mainPresenter15.activityRef;
                        if (activityRef9 != null) {
                            activityRef9.setControlsEnabled(true);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Resets the view and then draws the skin's default map straight away with the
            // presenter's renderer. The GLES20 clear acts on the GL context current on the calling
            // thread.
            case 25:
                SelbezoActionClickListener clickListener25 = (SelbezoActionClickListener) source;
                if (!clickListener25.activity.isFinishing()) {
                    MainPresenter mainPresenter16 = clickListener25.activity.presenter;
                    if (mainPresenter16.activityRef != null) {
                        mainPresenter16.resetView();
                        // Draws MAP_TYPE_DEFAULT, not the temporary map that actions 6, 7 and 8
                        // rewrite.
                        Bitmap map = mainPresenter16.skin.getMap(SkinModel.MAP_TYPE_DEFAULT);
                        SkinRenderer renderer = mainPresenter16.renderer;
                        // Clears the color, depth and stencil buffers.
                        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_STENCIL_BUFFER_BIT);
                        renderer.render(map);
                    }
                    return;
                }
                return;
            // Pauses rendering and opens screen 1, but only when an activity reference exists.
            case 26:
                SelbezoActionClickListener clickListener26 = (SelbezoActionClickListener) source;
                if (!clickListener26.activity.isFinishing()) {
                    MainPresenter mainPresenter17 = clickListener26.activity.presenter;
                    Selbezo activityRef10 = mainPresenter17.activityRef;
                    if (activityRef10 != null) {
                        if (activityRef10 != null) {
                            activityRef10.pauseRendering(mainPresenter17.renderView);
                            mainPresenter17.showScreen(1, false);
                        }
                        return;
                    }
                    return;
                }
                return;
            // Requires both an activity reference and a skin. When the editor is locked,
            // featureGate is asked for OPEN_SKIN_EDITOR access instead, and the editor is not
            // opened.
            case 27:
                SelbezoActionClickListener clickListener27 = (SelbezoActionClickListener) source;
                if (!clickListener27.activity.isFinishing()) {
                    MainPresenter mainPresenter18 = clickListener27.activity.presenter;
                    if (mainPresenter18.activityRef != null && mainPresenter18.skin != null) {
                        if (mainPresenter18.belbeNexUnlocked) {
                            // prepareBelbeNex runs before the editor opens. The editor receives
                            // map array 1, which is the map that actions 6, 7 and 8 update.
                            mainPresenter18.prepareBelbeNex();
                            mainPresenter18.activityRef.openBelbeNex(mainPresenter18.skin.getMapArray(SkinModel.MAP_TYPE_TEMP), false);
                            return;
                        }
                        mainPresenter18.featureGate.requestAccess(PanelAction.OPEN_SKIN_EDITOR, true);
                        return;
                    }
                    return;
                }
                return;
            // Uses the same gate as action 27, with paperUnlocked, openPaper and OPEN_PAPER. A
            // null skin or a missing activity reference does nothing.
            case 28:
                SelbezoActionClickListener clickListener28 = (SelbezoActionClickListener) source;
                if (!clickListener28.activity.isFinishing()) {
                    MainPresenter mainPresenter19 = clickListener28.activity.presenter;
                    if (mainPresenter19.activityRef != null && mainPresenter19.skin != null) {
                        if (mainPresenter19.paperUnlocked) {
                            mainPresenter19.openPaper();
                            return;
                        } else {
                            mainPresenter19.featureGate.requestAccess(PanelAction.OPEN_PAPER, true);
                            return;
                        }
                    }
                    return;
                }
                return;
            // Reached for any id outside 0 to 28. It repeats action 16 and still requires a
            // SelbezoActionClickListener source.
            default:
                SelbezoActionClickListener clickListenerDefault = (SelbezoActionClickListener) source;
                if (!clickListenerDefault.activity.isFinishing()) {
                    clickListenerDefault.activity.presenter.onSaveClick();
                    return;
                }
                return;
        }
    }
}
