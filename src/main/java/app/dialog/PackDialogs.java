/*
 * Builds and shows pack, bonus, share and diamond dialogs over the Selbezo activity, keeping the
 * current one in the dialog field. Each show method first calls dismissDialog, inflates a layout
 * into an AlertDialogBuilder, wires its buttons to listener objects that call back into this
 * class, and hands the builder to showDialog. showDialog shows the dialog, sizes it and blocks
 * touches on the activity window; dismissDialog undoes this by cancelling the delayed dismissTask,
 * closing and forgetting the dialog, and lifting the touch block. Some show methods also post a
 * PackDialogResult to the presenter while it has an activity.
 */
package app.dialog;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.Kd;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.Iterator;
import java.util.Locale;

import alert.AlertDialogBuilder;
import ads.DivStateBinder;
import app.selbezo.ui.GalleryActionHandler;
import app.selbezo.ui.MainPresenter;
import app.prefs.AppPreferences;
import app.task.ClickHandler;
import app.task.TaskRunnable;
import ru.quavilio.hag_selbezo.App;
import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.activity.Selbezo;
import ru.quavilio.hag_selbezo.model.PackGalleryItem;
import utils.ImageUtils;

public final class PackDialogs {
    public final GalleryActionHandler controller;
    public final Selbezo activity;
    /**
     * The dialog currently shown, or null; set by showDialog and cleared by dismissDialog.
     */
    public androidx.appcompat.app.AlertDialog dialog;
    public final Handler handler;
    /**
     * Runnable with code 14 for this instance, which dismissDialog cancels on the handler.
     */
    public final TaskRunnable dismissTask;
    public PackDialogs(Selbezo activity, GalleryActionHandler controller) {
        this.handler = new Handler(Looper.getMainLooper());
        this.dialog = null;
        this.dismissTask = new TaskRunnable(14, this);
        this.controller = controller;
        this.activity = activity;
    }

    /**
     * Can be called with no dialog open: the callback removal and the flag clearing still run.
     */
    public final void dismissDialog() {
        this.handler.removeCallbacks(this.dismissTask);
        Dialog dialog = this.dialog;
        if (dialog != null) {
            // An IllegalArgumentException from isShowing or dismiss is ignored, so the reference
            // below is still cleared.
            try {
                if (dialog.isShowing()) {
                    this.dialog.dismiss();
                }
            } catch (IllegalArgumentException unused) {
            }
            this.dialog = null;
        }
        Selbezo activity = this.activity;
        // While the activity is finishing, its window flag is left as it is.
        if (activity.isFinishing()) {
            return;
        }
        // make the activity window touchable again
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    public final void showDialog(AlertDialogBuilder builder) {
        androidx.appcompat.app.AlertDialog create = builder.create();
        this.dialog = create;
        create.show();
        // Kind 1 only calls dismissDialog, so a dialog closed by back press or an outside touch
        // also lifts the touch block. Callers that need more, such as showBonusDialog, replace
        // this listener afterwards.
        this.dialog.setOnDismissListener(new DialogDismissListener(1, this));
        Window window = this.dialog.getWindow();
        // With no window the touch block and sizing are both skipped, so the activity stays
        // touchable.
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Selbezo activity = this.activity;
        Window window2 = activity.getWindow();
        View decorView = window2.getDecorView();
        Rect rect2 = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect2);
        // block touches on the activity while the dialog is shown
        window2.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        int i = activity.getResources().getConfiguration().orientation;
        double width = rect2.width();
        // The width is 90% of the visible frame in portrait and 60% otherwise: a 1080 px frame
        // gives 972 px in portrait, and a 2400 px frame gives 1440 px in landscape. The height
        // wraps the content.
        window.setLayout((int) ((i == Configuration.ORIENTATION_PORTRAIT ? 0.9d : 0.6d) * width), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Adds a preview tile for packId to parent. Ids 0 to 6 use bundled drawables and hide the
     * progress indicator at once. Any other id is looked up in activePacks, and the matching item
     * is passed on with an ImageLoadCallback for this binding, while the indicator keeps its
     * inflated visibility.
     */
    public final void addPackPreview(Selbezo activity, int packId, LinearLayout parent) {
        DivViewBinder inflate = DivViewBinder.inflate(LayoutInflater.from(activity));
        FrameLayout inflate2 = (FrameLayout) inflate.primary;
        inflate2.setId(View.generateViewId());
        CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) inflate.tertiary;
        ImageView imageView = (ImageView) inflate.secondary;
        switch (packId) {
            case 0:
                imageView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pack_preview_0));
                circularProgressIndicator.setVisibility(View.INVISIBLE);
                break;
            case 1:
                imageView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pack_preview_1));
                circularProgressIndicator.setVisibility(View.INVISIBLE);
                break;
            case 2:
                imageView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pack_preview_2));
                circularProgressIndicator.setVisibility(View.INVISIBLE);
                break;
            case 3:
                imageView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pack_preview_3));
                circularProgressIndicator.setVisibility(View.INVISIBLE);
                break;
            case 4:
                imageView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pack_preview_4));
                circularProgressIndicator.setVisibility(View.INVISIBLE);
                break;
            case 5:
                imageView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pack_preview_5));
                circularProgressIndicator.setVisibility(View.INVISIBLE);
                break;
            case 6:
                imageView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.pack_preview_6));
                circularProgressIndicator.setVisibility(View.INVISIBLE);
                break;
            default:
                // gallery pack: load the preview of the first item with this id
                Iterator<PackGalleryItem> it = AppPreferences.getInstance().activePacks.iterator();
                while (it.hasNext()) {
                    PackGalleryItem next = it.next();
                    if (next.id() == packId) {
                        new Kd(App.pool).p(this.activity, next, new ImageLoadCallback(this, inflate, 1));
                        break;
                    }
                }
                break;
        }
        // Each tile is 44 dp square with 2 dp side margins, so it takes 48 dp of the row.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ImageUtils.dpToPx(44), ImageUtils.dpToPx(44));
        linearLayoutParams.setMargins(ImageUtils.dpToPx(2), 0, ImageUtils.dpToPx(2), 0);
        inflate2.setLayoutParams(linearLayoutParams);
        parent.addView(inflate2);
    }

    public final void showCountDialog(int totalPacks, int unlockedPacks) {
        dismissDialog();
        Selbezo context = this.activity;
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        LayoutInflater from = LayoutInflater.from(context);
        View inflate = from.inflate(R.layout.dialog_pack_count, (ViewGroup) null, false);
        builder.params.mView = inflate;
        TextView border = (TextView) inflate.findViewById(R.id.body);
        inflate.findViewById(R.id.close_button).setOnClickListener(new ActionClickListener(this, 9));
        // The two counts fill the pack_count string in the order total, then unlocked.
        border.setText(context.getString(R.string.pack_count, Integer.valueOf(totalPacks), Integer.valueOf(unlockedPacks)));
        showDialog(builder);
    }

    public final void showBonusDialog() {
        dismissDialog();
        final Selbezo context = this.activity;
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        LayoutInflater from = LayoutInflater.from(context);
        View inflate = from.inflate(R.layout.dialog_daily_bonus, (ViewGroup) null, false);
        builder.params.mView = inflate;
        View view = inflate.findViewById(R.id.close_button);
        View stats1 = inflate.findViewById(R.id.stats_button);
        ((TextView) inflate.findViewById(R.id.stat3)).setText(String.format(Locale.getDefault(), "+%d", Integer.valueOf(10)));
        view.setOnClickListener(new ActionClickListener(this, 4));
        stats1.setOnClickListener(new ActionClickListener(this, 12));
        showDialog(builder);
        final PackDialogResult result = PackDialogResult.GOT_DIAMONDS;
        final MainPresenter presenter = this.controller.presenter;
        if (presenter.activityRef != null) {
            // GOT_DIAMONDS is posted when the dialog opens, before the diamonds are credited on
            // dismiss.
            presenter.results.post(result);
        }
        // Replaces the kind 1 listener that showDialog set, so dismissing this dialog by any route
        // leads to the diamond credit.
        this.dialog.setOnDismissListener(new DialogDismissListener(0, this));
    }

    /** "Share app": the store link as text (ClickHandler 2) or the app's picture (3); close dismisses (1). */
    public final void showShareDialog() {
        dismissDialog();
        AlertDialogBuilder builder = new AlertDialogBuilder(this.activity);
        View inflate = LayoutInflater.from(this.activity).inflate(R.layout.dialog_share_app, (ViewGroup) null, false);
        builder.params.mView = inflate;
        inflate.findViewById(R.id.share_app_text).setOnClickListener(new ClickHandler(this, 2));
        inflate.findViewById(R.id.share_app_picture).setOnClickListener(new ClickHandler(this, 3));
        inflate.findViewById(R.id.close_button).setOnClickListener(new ClickHandler(this, 1));
        showDialog(builder);
    }

    /**
     * Shows the diamond total and a purchase button; the PurchaseClickListener receives the
     * content view, dsBinder and the spinner view.
     */
    public final void showPurchaseDialog(DivStateBinder dsBinder) {
        dismissDialog();
        Selbezo context = this.activity;
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        LayoutInflater from = LayoutInflater.from(context);
        View inflate = from.inflate(R.layout.dialog_get_diamonds, (ViewGroup) null, false);
        builder.params.mView = inflate;
        TextView title = (TextView) inflate.findViewById(R.id.title);
        // The purchase button is the view with id close_button_adblock, while close_button is the
        // real close button.
        View purchaseButton = inflate.findViewById(R.id.close_button_adblock);
        View spinner = inflate.findViewById(R.id.spinner_adblock);
        View contentView = inflate.findViewById(R.id.get_diamonds_content);
        View close = inflate.findViewById(R.id.close_button);
        // The diamond total is read once, when the dialog is built.
        title.setText(context.getString(R.string.your_diamonds, Integer.valueOf(AppPreferences.getInstance().diamonds)));
        close.setOnClickListener(new ActionClickListener(this, 20));
        purchaseButton.setOnClickListener(new PurchaseClickListener(this, contentView, dsBinder, spinner));
        showDialog(builder);
        // The same NOT_ENOUGH_DIAMONDS result that showNotEnoughDialog posts is sent for this
        // dialog.
        final PackDialogResult result = PackDialogResult.NOT_ENOUGH_DIAMONDS;
        MainPresenter presenter = this.controller.presenter;
        if (presenter.activityRef != null) {
            presenter.results.post(result);
        }
    }

    public final void showNotEnoughDialog() {
        dismissDialog();
        Selbezo context = this.activity;
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        LayoutInflater from = LayoutInflater.from(context);
        View inflate = from.inflate(R.layout.dialog_not_enough_diamonds, (ViewGroup) null, false);
        builder.params.mView = inflate;
        inflate.findViewById(R.id.close_button).setOnClickListener(new ActionClickListener(this, 28));
        showDialog(builder);
        final PackDialogResult result = PackDialogResult.NOT_ENOUGH_DIAMONDS;
        MainPresenter presenter = this.controller.presenter;
        // The result is posted only while the presenter has an activity; the dialog is shown
        // either way.
        if (presenter.activityRef != null) {
            presenter.results.post(result);
        }
    }
}
