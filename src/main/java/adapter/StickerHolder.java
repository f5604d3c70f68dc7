/*
 * Binds one sticker row. It finds the Sticker by name, sets the lock, price and status icons from
 * the two stored purchase lists, and on a full bind starts a background load of the sticker image
 * at a quarter of the screen size. A payload bind only reruns the state check and the icons. The
 * holder keeps one loader at a time, and the old one is detached before a new one starts.
 */
package adapter;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.gesture.SelbezoResultHandler;
import executor.ExecutorHolder;
import databinding.StickerItemBinding;
import loaders.LoadRunnable;
import loaders.StickerLoader;
import app.prefs.ImageEditorPrefs;
import sticker.LoadCallback;
import adapter2.TaggedHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import ru.quavilio.hag_selbezo.App;
import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.image_editor.model.Sticker;

import utils.ImageUtils;

public final class StickerHolder extends RecyclerView.ViewHolder {
    public final StickerItemBinding binding;
    /**
     * bought comes from the billing list and selected from the diamonds list. refreshState sets
     * both, and updateIcons reads them.
     */
    public boolean bought = false;
    public StickerLoader loadTask;
    public boolean selected = false;

    public StickerHolder(StickerItemBinding stickerItemBinding) {
        super((ConstraintLayout) stickerItemBinding.root);
        this.binding = stickerItemBinding;
    }

    public final void bind(final String str, final SelbezoResultHandler selbezoResultHandler, List<String> list) {
        Sticker sticker = TaggedHolder.getInstance().findSticker(str);
        // An unknown name leaves the row as it was, including its earlier icons and click
        // listener.
        if (sticker == null) {
            return;
        }
        if (list != null && !list.isEmpty()) {
            Iterator<String> it = list.iterator();
            while (it.hasNext()) {
                // Every UPDATE_BOUGHT in the list reruns the check and any other payload is
                // ignored. The click listener below is still replaced.
                if (it.next().equals("UPDATE_BOUGHT")) {
                    refreshState(str);
                    updateIcons();
                }
            }
        } else {
            refreshState(str);
            updateIcons();
            String stickerPath = sticker.getStickerPath();
            StickerLoader loadTask = this.loadTask;
            // The previous loader is cut off before a new one is made, so a late result cannot
            // reach this holder through it.
            if (loadTask != null) {
                loadTask.callback = null;
                loadTask.bitmaps.clear();
                this.loadTask = null;
            }
            StickerLoader loadTask2 = new StickerLoader(this.itemView.getContext(), App.pool);
            this.loadTask = loadTask2;
            // The target size is a quarter of each screen dimension. For example, a 1080 by 1920
            // screen gives 270 by 480.
            int screenWidth = ImageUtils.getScreenWidth() / 4;
            int screenHeight = ImageUtils.getScreenHeight() / 4;
            // Callback, size and path are all set before the task goes to the executor, because it
            // may start running straight away.
            loadTask2.callback = new LoadCallback(2, this);
            loadTask2.width = screenWidth;
            loadTask2.height = screenHeight;
            loadTask2.path = stickerPath;
            ((ExecutorService) ((ExecutorHolder) loadTask2.pool.c).executor).execute(new LoadRunnable(loadTask2, 1));
        }
        // The listener is set on every bind, full or partial, so it always carries the current
        // name and handler.
        this.itemView.setOnClickListener(new ActionClickListener(this, selbezoResultHandler, str, 1));
    }

    public final void refreshState(String str) {
        boolean found;
        Context applicationContext = this.itemView.getContext();
        // bought is true only if the name appears in the billing list. If the list ends without a
        // match, the loop sets it to false.
        Iterator billingIterator = ImageEditorPrefs.getInstance(applicationContext).boughtStickersBilling.iterator();
        while (true) {
            found = false;
            if (!billingIterator.hasNext()) {
                this.bought = false;
                break;
            } else if (str.equals(billingIterator.next())) {
                this.bought = true;
                break;
            }
        }
        // selected means the name is in the diamonds list, and it is worked out separately from
        // bought.
        Iterator diamondIterator = ((ArrayList) ImageEditorPrefs.getInstance(applicationContext).boughtStickersDiamonds).iterator();
        while (true) {
            if (!diamondIterator.hasNext()) {
                break;
            } else if (str.equals(diamondIterator.next())) {
                found = true;
                break;
            }
        }
        this.selected = found;
    }

    public final void updateIcons() {
        // When neither flag is set, the lock and price icons show (0 is VISIBLE) and the status
        // icon is hidden (8 is GONE). Otherwise this is reversed.
        if (!this.bought && !this.selected) {
            ((AppCompatImageView) this.binding.lockIcon).setVisibility(0);
            ((AppCompatImageView) this.binding.priceIcon).setVisibility(0);
            ((AppCompatImageView) this.binding.statusIcon).setVisibility(8);
            return;
        }
        ((AppCompatImageView) this.binding.lockIcon).setVisibility(8);
        ((AppCompatImageView) this.binding.priceIcon).setVisibility(8);
        ((AppCompatImageView) this.binding.statusIcon).setVisibility(0);
        // The status drawable shows whether the sticker was bought or selected. If both are true,
        // bought takes priority.
        if (this.bought) {
            ((AppCompatImageView) this.binding.statusIcon).setImageResource(R.drawable.ic_sticker_bought);
        } else {
            ((AppCompatImageView) this.binding.statusIcon).setImageResource(R.drawable.ic_sticker_selected);
        }
    }
}
