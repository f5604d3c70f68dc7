/*
 * Shows one cell of the background gallery, which is either the "add" tile or a picture tile. A
 * full bind happens when payloads is null or empty. The picture is then loaded off the main thread
 * by a BackgroundTask run on App.pool's executor, and click listeners are attached. A non-empty
 * payload list only refreshes the premium lock on the add tile. The lock state comes from
 * AppPreferences, which is read on every refresh.
 */
package adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.GH;

import executor.ExecutorHolder;
import app.gesture.ActionClickListener;
import app.gesture.TaskRunnable;
import app.gallery.BackgroundTask;
import app.prefs.AppPreferences;
import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.App;
import ru.quavilio.hag_selbezo.model.BgGalleryItem;
import app.selbezo.ui.SkinActionHandler;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class BackgroundViewHolder extends RecyclerView.ViewHolder {

    public final ConstraintLayout root;
    public final ImageView image;
    public final ImageView premiumLock;
    public final ImageView deleteButton;

    public BackgroundViewHolder(View view) {
        super(view);

        // These ids belong to the item_background layout, which GalleryAdapter inflates for view
        // type 0.
        root = view.findViewById(R.id.bg_item_root);
        image = view.findViewById(R.id.bg_item_image);
        premiumLock = view.findViewById(R.id.bg_item_lock);
        deleteButton = view.findViewById(R.id.bg_item_delete);
    }

    public final void bind(BgGalleryItem item, SkinActionHandler presenter, List payloads) {
        if (payloads == null || payloads.isEmpty()) {

            // The add tile is recognised only when both conditions hold: it is a default item and
            // its name is bg_gallery_add. GalleryAdapter always inserts such an item at position
            // 0.
            if (item.isDefault() && item.filename().equals("bg_gallery_add")) {
                deleteButton.setVisibility(View.GONE);
                deleteButton.setOnClickListener(null);
                updateLockVisibility();
                image.setScaleType(ImageView.ScaleType.CENTER);
                image.setImageResource(R.drawable.bg_gallery_add);

                root.setOnClickListener(new ActionClickListener(1, presenter));

            } else {

                // Default pictures cannot be deleted. Only user-added ones show the delete button,
                // wired to a mode 0 listener.
                if(item.isDefault()) {
                    deleteButton.setVisibility(View.GONE);
                    deleteButton.setOnClickListener(null);
                } else {
                    deleteButton.setVisibility(View.VISIBLE);
                    deleteButton.setOnClickListener(new BackgroundClickListener(presenter, item, 0));
                }

                premiumLock.setVisibility(View.GONE);
                // The old bitmap is cleared first, so a reused holder does not show the previous
                // row's picture while the new load is still running.
                image.setImageBitmap(null);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);

                GH pool = App.pool;
                BackgroundTask task = new BackgroundTask(pool);
                // Holding the ImageView weakly means the pending task does not keep the view alive
                // after the row is gone.
                task.imageRef = new WeakReference<>(image);
                task.item = item;
                TaskRunnable runnable = new TaskRunnable(29, task);
                ((ExecutorService) ((ExecutorHolder) pool.c).executor).execute(runnable);

                root.setOnClickListener(new BackgroundClickListener(presenter, item, 1));
            }

        } else {
            // Payloads other than UPDATE_PREMIUM are ignored, and even that payload changes only
            // the add tile, because picture tiles hide their lock anyway.
            for (Object payload : payloads) {
                if (payload.equals("UPDATE_PREMIUM") && item.isDefault() && item.filename().equals("bg_gallery_add")) {
                    updateLockVisibility();
                }
            }
        }
    }

    public final void updateLockVisibility() {
        // Backgrounds count as unlocked if the subscription is active or if
        // PREF_UNLOCKED_BACKGROUNDS is true; a missing preference reads as false.
        boolean unlocked = AppPreferences.getInstance().subscriptionActive || AppPreferences.getInstance()
                .prefs.getBoolean("PREF_UNLOCKED_BACKGROUNDS", false);

        if (unlocked) {
            premiumLock.setVisibility(View.GONE);
        } else {
            premiumLock.setVisibility(View.VISIBLE);
        }
    }

}
