/*
 * One Runnable carries many unrelated UI and background actions, chosen by kind and applied to
 * payload. The payload type depends on kind: a DebouncedClickListener or
 * SelbezoActionClickListener, a SelbezoClickDispatcher wrapping a view, the Selbezo activity, a
 * ViewPager, a DivStateBinder or a BackgroundTask. run casts without checking, so each kind must
 * be paired with its payload type or a ClassCastException is thrown. The activity branches check
 * isFinishing or a null presenter.activityRef first and do nothing once the screen is gone. Kind 9
 * posts itself again on the activity handler, and kind 13 removes itself from a handler.
 */
package app.gesture;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import io.github.japskiddin.colorpickerview.ColorPickerView;
import io.github.japskiddin.colorpickerview.sliders.AlphaSlideBar;
import io.github.japskiddin.colorpickerview.sliders.BrightnessSlideBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import alert.AlertDialogBuilder;
import app.base.ActivityProvider;
import app.contract.ContextProvider;
import editor.EditorView;
import app.imaging.ImageSaver;
import appset.BackgroundTask;
import adapter2.Adapter;
import ads.DivStateBinder;
import app.billing.BillingManager;
import app.dialog.ActionClickListener;
import app.dialog.ColorApplyListener;
import app.dialog.DialogDismissListener;
import app.dialog.PackDialogs;
import app.imageeditor.DialogDismissClickListener;
import app.selbezo.ui.MainPresenter;
import app.selbezo.ui.PaperPresenter;
import app.selbezo.ui.SkinActionHandler;
import app.selbezo.ui.BelbeNexController;
import app.prefs.AppPreferences;
import app.share.ShareBuilder;
import app.util.ImageUtils;

import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.activity.Selbezo;
import ru.quavilio.hag_selbezo.customview.PaperView;
import ru.quavilio.hag_selbezo.customview.BelbeNex;

public final class TaskRunnable2 implements Runnable {
    /**
     * Selects the branch in run. Values 0 to 28 have their own cases; any other value, such as 29,
     * reaches the default, which switches the editor to tool 10.
     */
    public final int kind;
    /**
     * The object each branch casts and acts on. Its required type is fixed by kind and never
     * changes.
     */
    public final Object payload;

    public TaskRunnable2(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // In kind 1 this holds the weekly SKU to upgrade from. It stays null when none matches,
        // and the purchase flow is then skipped.
        String s1 = null;
        Object target = this.payload;
        switch (this.kind) {
            // Kind 0 shows the presenter's default page unless the activity is finishing.
            case 0:
                SelbezoActionClickListener listener = (SelbezoActionClickListener) target;
                if (!listener.activity.isFinishing()) {
                    listener.activity.presenter.showDefaultPage();
                }
                return;

            // Kind 1 picks a subscription action from the SKUs already bought. Yearly subscribers
            // get an OK-only dialog, weekly subscribers are upgraded to yearly, and everyone else
            // starts the weekly plan.
            case 1:
                DebouncedClickListener listener2 = (DebouncedClickListener) target;
                if (!listener2.activity.isFinishing()) {
                    MainPresenter presenter = listener2.activity.presenter;
                    if (presenter.activityRef != null) {
                        AppPreferences appPrefs = AppPreferences.getInstance();
                        // The bought SKUs are copied into a new list before the checks. Each tier
                        // accepts three SKU names that differ only by prefix.
                        List<String> skus = new ArrayList<>(appPrefs.boughtSkus);
                        if (skus.contains("sub_unlimited_yearly")
                                || skus.contains("ua_sub_unlimited_yearly")
                                || skus.contains("pao_sub_unlimited_yearly")) {
                            PackDialogs packDialogs = presenter.dialogs;
                            // The presenter's open dialog is dismissed before the new builder is
                            // passed to showDialog on the same PackDialogs.
                            packDialogs.dismissDialog();
                            Selbezo activity = packDialogs.activity;
                            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_ok_only, null, false);
                            builder.params.mView = dialogView;
                            TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
                            TextView btnOk = (TextView) dialogView.findViewById(R.id.btn_ok);
                            // The title and the OK button both call back into the same
                            // PackDialogs, with action codes 5 and 6.
                            tvTitle.setOnClickListener(new ActionClickListener(packDialogs, 5));
                            btnOk.setOnClickListener(new ActionClickListener(packDialogs, 6));
                            packDialogs.showDialog(builder);
                        } else if (skus.contains("sub_unlimited_weekly")
                                || skus.contains("ua_sub_unlimited_weekly")
                                || skus.contains("pao_sub_unlimited_weekly")) {
                            // Weekly subscriber: upgrade to the yearly plan
                            boolean debug = AppPreferences.getInstance().debugPurchases;
                            Adapter adapter = presenter.adapter;
                            // With debugPurchases set, the yearly SKU is recorded locally and
                            // onSubscribed runs without going through billing.
                            if (debug) {
                                AppPreferences.getInstance().addBoughtSku("sub_unlimited_yearly");
                                presenter.onSubscribed();
                            } else {
                                Selbezo activity = (Selbezo) presenter.activityRef;
                                activity.getClass();
                                // The upgrade needs a BillingManager in adapter.target; without
                                // one, the click does nothing.
                                if ((BillingManager) adapter.target != null) {
                                    List<String> available = AppPreferences.getInstance().boughtSkus;
                                    if (!available.isEmpty()) {
                                        // The ua_ name is tried first, then pao_, then the plain
                                        // name. A list holding both ua_sub_unlimited_weekly and
                                        // sub_unlimited_weekly therefore upgrades from the ua_
                                        // one. The target is always ua_sub_unlimited_yearly,
                                        // whichever weekly SKU is found.
                                        if (available.contains("ua_sub_unlimited_weekly")) {
                                            s1 = "ua_sub_unlimited_weekly";
                                        } else if (available.contains("pao_sub_unlimited_weekly")) {
                                            s1 = "pao_sub_unlimited_weekly";
                                        } else if (available.contains("sub_unlimited_weekly")) {
                                            s1 = "sub_unlimited_weekly";
                                        }
                                        if (s1 != null) {
                                            ((BillingManager) adapter.target).launchPurchaseFlow(activity, "ua_sub_unlimited_yearly", s1);
                                        }
                                    }
                                }
                            }
                        } else if (AppPreferences.getInstance().debugPurchases) {
                            AppPreferences.getInstance().addBoughtSku("sub_unlimited_weekly");
                            presenter.onSubscribed();
                        } else {
                            Selbezo activity2 = (Selbezo) presenter.activityRef;
                            activity2.getClass();
                            presenter.adapter.showDialog(activity2, "sub_unlimited_weekly");
                        }
                    }
                }
                return;

            // Kinds 2 and 3 both refresh the presenter's content unless the activity is finishing.
            case 2:
                SelbezoActionClickListener listener3 = (SelbezoActionClickListener) target;
                if (!listener3.activity.isFinishing()) {
                    listener3.activity.presenter.refreshContent();
                }
                return;

            case 3:
                SelbezoActionClickListener listener4 = (SelbezoActionClickListener) target;
                if (!listener4.activity.isFinishing()) {
                    listener4.activity.presenter.refreshContent();
                }
                return;

            // Kinds 4 to 7 share one pattern for 1, 5, 10 and 20 dollars. In debug mode the
            // matching count preference key is passed to countDonation; otherwise the adapter
            // dialog opens for the donation SKU of that amount.
            case 4:
                DebouncedClickListener listener5 = (DebouncedClickListener) target;
                if (!listener5.activity.isFinishing()) {
                    MainPresenter presenter2 = listener5.activity.presenter;
                    if (presenter2.activityRef != null) {
                        if (AppPreferences.getInstance().debugPurchases) {
                            presenter2.countDonation("PREF_DONATE_1_DOLLAR_COUNT");
                        } else {
                            Selbezo activity3 = (Selbezo) presenter2.activityRef;
                            activity3.getClass();
                            presenter2.adapter.showDialog(activity3, "donate_1_dollar");
                        }
                    }
                }
                return;

            // Kind 5: the 5-dollar donation, with the same checks as kind 4.
            case 5:
                DebouncedClickListener listener6 = (DebouncedClickListener) target;
                if (!listener6.activity.isFinishing()) {
                    MainPresenter presenter3 = listener6.activity.presenter;
                    if (presenter3.activityRef != null) {
                        if (AppPreferences.getInstance().debugPurchases) {
                            presenter3.countDonation("PREF_DONATE_5_DOLLARS_COUNT");
                        } else {
                            Selbezo activity4 = (Selbezo) presenter3.activityRef;
                            activity4.getClass();
                            presenter3.adapter.showDialog(activity4, "donate_5_dollars");
                        }
                    }
                }
                return;

            // Kind 6: the 10-dollar donation.
            case 6:
                DebouncedClickListener listener7 = (DebouncedClickListener) target;
                if (!listener7.activity.isFinishing()) {
                    MainPresenter presenter4 = listener7.activity.presenter;
                    if (presenter4.activityRef != null) {
                        if (AppPreferences.getInstance().debugPurchases) {
                            presenter4.countDonation("PREF_DONATE_10_DOLLARS_COUNT");
                        } else {
                            Selbezo activity5 = (Selbezo) presenter4.activityRef;
                            activity5.getClass();
                            presenter4.adapter.showDialog(activity5, "donate_10_dollars");
                        }
                    }
                }
                return;

            // Kind 7: the 20-dollar donation.
            case 7:
                DebouncedClickListener listener8 = (DebouncedClickListener) target;
                if (!listener8.activity.isFinishing()) {
                    MainPresenter presenter5 = listener8.activity.presenter;
                    if (presenter5.activityRef != null) {
                        if (AppPreferences.getInstance().debugPurchases) {
                            presenter5.countDonation("PREF_DONATE_20_DOLLARS_COUNT");
                        } else {
                            Selbezo activity6 = (Selbezo) presenter5.activityRef;
                            activity6.getClass();
                            presenter5.adapter.showDialog(activity6, "donate_20_dollars");
                        }
                    }
                }
                return;

            // Kind 8 turns the presenter's loading state off unless the activity is finishing.
            case 8:
                SelbezoActionClickListener listener9 = (SelbezoActionClickListener) target;
                if (!listener9.activity.isFinishing()) {
                    listener9.activity.presenter.setLoading(false);
                }
                return;

            // Kind 9 is a repeating auto-advance for the activity's pager. On the last page it
            // jumps back to page 0. Otherwise it animates a drag of an orientation-dependent step
            // over one second. It then posts itself again after three seconds. The loop ends only
            // when a run finds the activity finishing or the pager without an adapter, because no
            // new post is made then.
            case 9:
                Selbezo activity7 = (Selbezo) target;
                if (!activity7.isFinishing() && activity7.viewPager.getAdapter() != null) {
                    // With 5 items and current item 4, 4+1=5 is not below 5, so the pager wraps to
                    // item 0. At item 2, 3 is below 5 and the animation runs instead.
                    if (activity7.viewPager.getCurrentItem() + 1 >= activity7.viewPager.getAdapter().getItemCount()) {
                        activity7.lastDragValue = 0;
                        // An IllegalStateException from setCurrentItem is ignored, so the repost
                        // below still runs.
                        try {
                            activity7.viewPager.setCurrentItem(0, true);
                        } catch (IllegalStateException e) {
                        }
                    } else {
                        // The animated distance comes from ImageUtils, with a separate value for
                        // portrait and for landscape.
                        int targetValue = activity7.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                                ? ImageUtils.getPortraitScrollStep()
                                : ImageUtils.getLandscapeScrollStep();
                        // lastDragValue is reset in both branches before a new cycle, and the
                        // animator also starts from 0.
                        activity7.lastDragValue = 0;
                        ValueAnimator animator = ValueAnimator.ofInt(0, targetValue);
                        animator.addUpdateListener(new AnimatorUpdateHandler(1, this));
                        animator.addListener(new MultiAnimatorListener(1, this));
                        animator.setInterpolator(new AccelerateDecelerateInterpolator());
                        animator.setDuration(1000L);
                        animator.start();
                    }
                    // The 3000 ms delay is longer than the 1000 ms animation, so each animation
                    // has finished before the next run.
                    activity7.handler.postDelayed(this, 3000L);
                }
                return;

            // Kinds 10 and 11 select pages 0 and 1 through the presenter, passing true to
            // selectPage.
            case 10:
                SelbezoClickDispatcher dispatcher = (SelbezoClickDispatcher) target;
                if (!((Selbezo) dispatcher.target).isFinishing()) {
                    ((Selbezo) dispatcher.target).presenter.selectPage(0, true);
                }
                return;

            case 11:
                SelbezoClickDispatcher dispatcher2 = (SelbezoClickDispatcher) target;
                if (!((Selbezo) dispatcher2.target).isFinishing()) {
                    ((Selbezo) dispatcher2.target).presenter.selectPage(1, true);
                }
                return;

            case 12:
                ViewPager viewPager = (ViewPager) target;
                // Scroll state 0 is ViewPager's idle state, and it is set before q is called.
                viewPager.setScrollState(0);
                viewPager.q();
                return;

            // Kind 13 closes the overlay through the action handler, then removes this runnable
            // from the binder's handler so a pending post of it is dropped, then marks the binder
            // inactive.
            case 13:
                DivStateBinder binder = (DivStateBinder) target;
                ((SkinActionHandler) binder.actionHandler).closeActivityOverlay();
                ((Handler) binder.handler).removeCallbacks(this);
                binder.setActive(false);
                return;

            case 14:
                // Clears the app set ID once it has gone unused for 390 days
                BackgroundTask task = (BackgroundTask) target;
                SharedPreferences prefs2 = BackgroundTask.getAppSetPrefs((Context) task.context);
                // -1 is the default when no time was ever stored. expiryTime then stays -1 and
                // nothing is cleared.
                long lastUsed = prefs2.getLong("app_set_id_last_used_time", -1L);
                // lastUsed = 1000000 ms gives an expiry of 33697000000 ms; only a current time
                // past that clears the ID.
                long expiryTime = lastUsed != -1L ? lastUsed + 33696000000L : -1L;
                if (expiryTime != -1L && System.currentTimeMillis() > expiryTime) {
                    Context ctx2 = (Context) task.context;
                    SharedPreferences prefs3 = BackgroundTask.getAppSetPrefs(ctx2);
                    // commit writes synchronously and returns false on failure, which is only
                    // logged. The last-used time below is removed even if removing the ID failed.
                    if (!prefs3.edit().remove("app_set_id").commit()) {
                        String pkg = String.valueOf(ctx2.getPackageName());
                        // The package name is appended to the log message; with an empty name, the
                        // message is logged alone.
                        Log.e("AppSet", pkg.length() != 0 ? "Failed to clear app set ID generated for App ".concat(pkg) : new String("Failed to clear app set ID generated for App "));
                    }
                    // This store is opened directly by name with MODE_PRIVATE instead of through
                    // getAppSetPrefs.
                    if (!ctx2.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit().remove("app_set_id_last_used_time").commit()) {
                        String pkg2 = String.valueOf(ctx2.getPackageName());
                        Log.e("AppSet", pkg2.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(pkg2) : new String("Failed to clear app set ID last used time for App "));
                    }
                }
                return;

            // Kind 15 saves the paper image. Under scoped storage it writes the bitmap through
            // ImageSaver at once. Otherwise it saves only when the write permission is already
            // granted, and asks for the permission when it is not.
            case 15:
                SelbezoHolder holder = ((PaperView) ((SelbezoClickDispatcher) target).target).holder;
                if (holder != null) {
                    MainPresenter presenter6 = holder.activity.presenter;
                    if (presenter6.activityRef != null) {
                        if (ImageUtils.isScopedStorage()) {
                            PaperPresenter paperPresenter = presenter6.activityRef.paperView.presenter;
                            ActivityProvider provider = (ContextProvider) paperPresenter.contextProvider;
                            // Both a context provider and a bitmap are needed; without either, no
                            // save is attempted and no toast appears.
                            if (provider != null && (Bitmap) paperPresenter.bitmap != null) {
                                String name = ImageSaver.saveBitmap(provider.getActivityContext(), (Bitmap) paperPresenter.bitmap);
                                // ImageSaver returns the saved name, which goes into the success
                                // toast, or null, which gives the error toast instead.
                                if (name != null) {
                                    ActivityProvider provider2 = (ContextProvider) paperPresenter.contextProvider;
                                    String msg = provider2.getActivityContext().getString(R.string.image_saved, name);
                                    Toast.makeText(((PaperView) provider2).getContext().getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                                } else {
                                    ((PaperView) ((ContextProvider) paperPresenter.contextProvider)).showToast(R.string.error_save_image);
                                }
                            }
                        } else {
                            Selbezo activity8 = presenter6.activityRef;
                            activity8.getClass();
                            // With the write permission already granted the image is saved at
                            // once.
                            if (!ImageUtils.isScopedStorage() && com.google.android.play.core.appupdate.b_2.j(activity8, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                                presenter6.activityRef.savePaper();
                            } else {
                                // permissionRequest is set to 5 before the write permission is
                                // requested.
                                presenter6.permissionRequest = 5;
                                presenter6.activityRef.requestPermission("android.permission.WRITE_EXTERNAL_STORAGE");
                            }
                        }
                    }
                }
                return;

            // Kind 16 shares the paper image. It writes the bitmap as a quality-100 PNG to
            // images/shared_image.png under the cache directory, replacing the file left by the
            // previous share. It then offers the FileProvider content URI through a chooser.
            case 16:
                PaperPresenter paperPresenter2 = ((PaperView) ((SelbezoClickDispatcher) target).target).presenter;
                if ((Bitmap) paperPresenter2.bitmap != null && (ContextProvider) paperPresenter2.contextProvider != null) {
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("image/png");
                    // The read grant lets the receiving app open the content URI it is given.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    File cacheDir = new File(((ContextProvider) paperPresenter2.contextProvider).getActivityContext().getCacheDir(), "images");
                    // When the directory neither exists nor can be created, the share is dropped
                    // without any message.
                    if (cacheDir.exists() || cacheDir.mkdirs()) {
                        File shareFile = new File(cacheDir, "shared_image.png");
                        try {
                            FileOutputStream stream = new FileOutputStream(shareFile);
                            ((Bitmap) paperPresenter2.bitmap).compress(Bitmap.CompressFormat.PNG, 100, stream);
                            stream.flush();
                            stream.close();
                            // The authority passed here must match the FileProvider declared for
                            // the app, or no URI can be built for the file.
                            Uri uri = FileProvider.getUriForFile(((ContextProvider) paperPresenter2.contextProvider).getActivityContext(), "ru.quavilio.hag_selbezo.fileprovider", shareFile);
                            shareIntent.putExtra("android.intent.extra.STREAM", uri);
                            ((ContextProvider) paperPresenter2.contextProvider).getActivityContext().startActivity(Intent.createChooser(shareIntent, ((ContextProvider) paperPresenter2.contextProvider).getActivityContext().getString(R.string.share_via)));
                        } catch (IOException e) {
                            ((PaperView) ((ContextProvider) paperPresenter2.contextProvider)).showToast(R.string.error_share);
                        } catch (ActivityNotFoundException e) {
                            ((PaperView) ((ContextProvider) paperPresenter2.contextProvider)).showToast(R.string.error_no_activity);
                        }
                    }
                }
                return;

            // Kind 17 passes the bitmap to a ShareBuilder in mode 1, and shows the no-activity
            // error when no app can receive it.
            case 17:
                PaperPresenter paperPresenter3 = ((PaperView) ((SelbezoClickDispatcher) target).target).presenter;
                if ((Bitmap) paperPresenter3.bitmap != null && (ContextProvider) paperPresenter3.contextProvider != null) {
                    ShareBuilder shareBuilder = new ShareBuilder(((ContextProvider) paperPresenter3.contextProvider).getActivityContext());
                    shareBuilder.mode = 1;
                    try {
                        shareBuilder.share((Bitmap) paperPresenter3.bitmap);
                    } catch (ActivityNotFoundException e) {
                        ((PaperView) ((ContextProvider) paperPresenter3.contextProvider)).showToast(R.string.error_no_activity);
                    }
                }
                return;

            // Kind 18 shows the editor options when the toggle button is not selected and hides
            // them when it is.
            case 18:
                BelbeNex editor = (BelbeNex) ((SelbezoClickDispatcher) target).target;
                BelbeNexController controller = editor.skinModel;
                View toggle = editor.toggleButton;
                EditorView view = controller.view;
                if (view != null) {
                    boolean show = !toggle.isSelected();
                    ((BelbeNex) view).setOptionsVisible(show);
                }
                return;

            // Kind 19 opens the color picker dialog for the editor. The saved editor colors are
            // copied into a new list, and the remove and apply listeners both receive that list.
            case 19:
                BelbeNex editor2 = (BelbeNex) ((SelbezoClickDispatcher) target).target;
                BelbeNexController ctrl2 = editor2.skinModel;
                ActivityProvider provider3 = ctrl2.view;
                if (provider3 != null) {
                    Activity activity9 = provider3.getActivity();
                    AppPreferences appPrefs2 = AppPreferences.getInstance();
                    List<Integer> colors = new ArrayList<>(appPrefs2.getEditorColors());
                    AlertDialogBuilder builder2 = new AlertDialogBuilder(activity9);
                    View colorView = LayoutInflater.from(activity9).inflate(R.layout.layout_color_picker, null, false);
                    builder2.params.mView = colorView;
                    androidx.appcompat.app.AlertDialog dialog = builder2.create();
                    dialog.show();
                    // The dismiss listener receives the activity whose window is made
                    // non-touchable just below.
                    dialog.setOnDismissListener(new DialogDismissListener(2, activity9));
                    Rect displayFrame = new Rect();
                    Window win = activity9.getWindow();
                    win.getDecorView().getWindowVisibleDisplayFrame(displayFrame);
                    // While the dialog is up, the activity window behind it stops taking touches.
                    win.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    int width;
                    if (activity9.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        // The dialog width is 90 percent of the visible frame in portrait and 60
                        // percent otherwise: a 1080 px frame gives 972 px in portrait or 648 px in
                        // landscape.
                        width = (int) ((double) displayFrame.width() * 0.9d);
                    } else {
                        width = (int) ((double) displayFrame.width() * 0.6d);
                    }
                    Window dialogWindow = dialog.getWindow();
                    if (dialogWindow != null) {
                        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogWindow.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialogWindow.setGravity(Gravity.CENTER);
                    }
                    ImageView closeBtn = (ImageView) colorView.findViewById(R.id.close);
                    ImageView alphaBtn = (ImageView) colorView.findViewById(R.id.alpha);
                    ImageView removeBtn = (ImageView) colorView.findViewById(R.id.removeBtn);
                    TextView applyBtn = (TextView) colorView.findViewById(R.id.apply);
                    ColorPickerView cpv = (ColorPickerView) colorView.findViewById(R.id.colorPickerView);
                    AlphaSlideBar alphaSlide = (AlphaSlideBar) colorView.findViewById(R.id.alphaSlide);
                    BrightnessSlideBar brightSlide = (BrightnessSlideBar) colorView.findViewById(R.id.brightnessSlide);
                    // The picker runs this task through its own post, after the current work on
                    // the main thread.
                    cpv.post(new SelbezoTask(activity9, 15, cpv));
                    cpv.setColorListener(new TypedHolder(2, alphaBtn));
                    cpv.h(brightSlide);
                    cpv.i = alphaSlide;
                    alphaSlide.b = cpv;
                    alphaSlide.d();
                    // The alpha slider takes the picker's preference name only when the picker has
                    // one.
                    if (cpv.getPreferenceName() != null) {
                        alphaSlide.setPreferenceName(cpv.getPreferenceName());
                    }
                    // Close only dismisses the dialog. Remove and apply both work on the
                    // controller, the picker and the shared colors list.
                    closeBtn.setOnClickListener(new DialogDismissClickListener(dialog, 3));
                    removeBtn.setOnClickListener(new adapter.ActionClickListener(ctrl2, cpv, colors, 4));
                    applyBtn.setOnClickListener(new ColorApplyListener(ctrl2, colors, dialog, cpv));
                }
                return;

            // Kinds 20 to 25 select parts 0 to 5 in order.
            case 20:
                ((BelbeNex) ((SelbezoClickDispatcher) target).target).skinModel.setPart(0);
                return;

            case 21:
                ((BelbeNex) ((SelbezoClickDispatcher) target).target).skinModel.setPart(1);
                return;

            case 22:
                ((BelbeNex) ((SelbezoClickDispatcher) target).target).skinModel.setPart(2);
                return;

            case 23:
                ((BelbeNex) ((SelbezoClickDispatcher) target).target).skinModel.setPart(3);
                return;

            case 24:
                ((BelbeNex) ((SelbezoClickDispatcher) target).target).skinModel.setPart(4);
                return;

            case 25:
                ((BelbeNex) ((SelbezoClickDispatcher) target).target).skinModel.setPart(5);
                return;

            // Kinds 26, 27 and 28 pass sides 2, 3 and 0; no kind passes side 1.
            case 26:
                ((BelbeNex) ((SelbezoClickDispatcher) target).target).skinModel.setSide(2);
                return;

            case 27:
                ((BelbeNex) ((SelbezoClickDispatcher) target).target).skinModel.setSide(3);
                return;

            case 28:
                ((BelbeNex) ((SelbezoClickDispatcher) target).target).skinModel.setSide(0);
                return;

            // Any other kind switches the editor to the brush tool, number 10, and stores the same
            // number under PREF_CURRENT_TOOL. Nothing changes when the controller has no view.
            default:
                BelbeNexController controller2 = ((BelbeNex) ((SelbezoClickDispatcher) target).target).skinModel;
                EditorView editorView = controller2.view;
                if (editorView != null) {
                    editorView.setImageTouchListener(controller2.brushListener);
                    // The click listener is cleared so that only the brush touch listener handles
                    // the image.
                    controller2.view.setImageClickListener(null);
                    ((BelbeNex) controller2.view).selectTool(10);
                    AppPreferences.getInstance().putInt2(10, "PREF_CURRENT_TOOL");
                }
        }
    }
}
