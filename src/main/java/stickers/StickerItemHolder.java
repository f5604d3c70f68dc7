/*
 * Binds one sticker-picker cell. refreshState reads the purchase sets from ImageEditorPrefs to
 * toggle the lock and owned icons. A full bind clears the earlier load and starts a StickerLoader
 * on the pool, whose kind 3 LoadCallback calls showImage back. Clicks go through
 * ActionClickListener. clear detaches the earlier loader's callback and bitmaps before a new
 * loader is attached.
 */
package stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.ExecutorService;

import adapter.ActionClickListener;
import app.prefs.ImageEditorPrefs;
import databinding.StickerItemBinding;
import executor.ExecutorHolder;
import loaders.LoadRunnable;
import loaders.StickerLoader;
import refs.ResultHolder;
import ru.quavilio.hag_selbezo.App;
import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.image_editor.model.Sticker;
import utils.ImageUtils;

// Cell of the sticker picker (item_auth): image, lock and owned icons; selected = the sticker is owned.
public class StickerItemHolder extends RecyclerView.ViewHolder {
    public final StickerItemBinding binding;
    public boolean selected;
    public StickerLoader loadTask;

    public StickerItemHolder(StickerItemBinding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }

    public void bind(Sticker sticker, ResultHolder result, List<Object> payloads) {
        // Runs on every bind, payload binds included, so the icons follow purchases even when the
        // image is not reloaded.
        refreshState(sticker.id());
        // A payload bind keeps the current image; only a full bind clears and reloads.
        if (payloads == null || payloads.isEmpty()) {
            clear();
            // The spinner stays visible until showImage hides it.
            itemView.findViewById(R.id.threeDotsCPI).setVisibility(View.VISIBLE);
            StickerLoader loader = new StickerLoader(itemView.getContext(), App.pool);
            // Kept so clear() can detach this loader when the cell is rebound.
            loadTask = loader;
            loader.callback = new sticker.LoadCallback(3, this);
            // Decode size is a quarter of the screen on each side, e.g. a 1080x2400 screen gives
            // 270x600.
            loader.width = ImageUtils.getScreenWidth() / 4;
            loader.height = ImageUtils.getScreenHeight() / 4;
            loader.path = sticker.getStickerPath();
            ((ExecutorService) ((ExecutorHolder) loader.pool.c).executor).execute(new LoadRunnable(loader, 1));
        }
        // Reset on every bind, so the listener carries the current sticker and result.
        itemView.setOnClickListener(new ActionClickListener(this, result, sticker, 2));
    }

    // Owned when bought with billing or with diamonds; the lock shows otherwise.
    void refreshState(String id) {
        Context context = itemView.getContext();
        ImageEditorPrefs prefs = ImageEditorPrefs.getInstance(context);
        selected = prefs.boughtStickersBilling.contains(id) || prefs.boughtStickersDiamonds.contains(id);
        // secondImageView and thirdImageView are toggled opposite each other, so exactly one of
        // them is visible.
        itemView.findViewById(R.id.secondImageView).setVisibility(selected ? View.GONE : View.VISIBLE);
        itemView.findViewById(R.id.thirdImageView).setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    public void showImage(Bitmap bitmap) {
        ((ImageView) itemView.findViewById(R.id.firstImageView)).setImageBitmap(bitmap);
        itemView.findViewById(R.id.threeDotsCPI).setVisibility(View.GONE);
    }

    // Detaches a pending load and empties the image.
    public void clear() {
        if (loadTask != null) {
            loadTask.callback = null;
            // Empties the loader's bitmap list so nothing from the old load is kept.
            loadTask.bitmaps.clear();
            loadTask = null;
        }
        ((ImageView) itemView.findViewById(R.id.firstImageView)).setImageBitmap(null);
    }
}
