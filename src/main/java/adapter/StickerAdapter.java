/*
 * Lists a fixed set of stickers by name and binds each one to a StickerHolder with the shared
 * result handler. Row creation checks that the item layout holds four icons and a progress
 * indicator before it builds the binding. A purchase is signalled by a payload, so the row
 * refreshes its icons without reloading its image. Recycling detaches the holder's pending loader.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.gesture.SelbezoResultHandler;
import databinding.StickerItemBinding;
import loaders.StickerLoader;
import views.ViewFinder;

import java.util.ArrayList;
import java.util.List;
import ru.quavilio.hag_selbezo.R;

public final class StickerAdapter extends RecyclerView.Adapter {
    public final SelbezoResultHandler callback;
    /**
     * The list order defines the adapter positions, and markBought searches it, so names and
     * positions must stay in step.
     */
    public final ArrayList<String> stickerNames = new ArrayList<>();

    public StickerAdapter(SelbezoResultHandler callback) {
        this.callback = callback;
        // Fifty names are added in order, so position i holds image_editor_sticker_ followed by
        // i+1.
        this.stickerNames.add("image_editor_sticker_1");
        this.stickerNames.add("image_editor_sticker_2");
        this.stickerNames.add("image_editor_sticker_3");
        this.stickerNames.add("image_editor_sticker_4");
        this.stickerNames.add("image_editor_sticker_5");
        this.stickerNames.add("image_editor_sticker_6");
        this.stickerNames.add("image_editor_sticker_7");
        this.stickerNames.add("image_editor_sticker_8");
        this.stickerNames.add("image_editor_sticker_9");
        this.stickerNames.add("image_editor_sticker_10");
        this.stickerNames.add("image_editor_sticker_11");
        this.stickerNames.add("image_editor_sticker_12");
        this.stickerNames.add("image_editor_sticker_13");
        this.stickerNames.add("image_editor_sticker_14");
        this.stickerNames.add("image_editor_sticker_15");
        this.stickerNames.add("image_editor_sticker_16");
        this.stickerNames.add("image_editor_sticker_17");
        this.stickerNames.add("image_editor_sticker_18");
        this.stickerNames.add("image_editor_sticker_19");
        this.stickerNames.add("image_editor_sticker_20");
        this.stickerNames.add("image_editor_sticker_21");
        this.stickerNames.add("image_editor_sticker_22");
        this.stickerNames.add("image_editor_sticker_23");
        this.stickerNames.add("image_editor_sticker_24");
        this.stickerNames.add("image_editor_sticker_25");
        this.stickerNames.add("image_editor_sticker_26");
        this.stickerNames.add("image_editor_sticker_27");
        this.stickerNames.add("image_editor_sticker_28");
        this.stickerNames.add("image_editor_sticker_29");
        this.stickerNames.add("image_editor_sticker_30");
        this.stickerNames.add("image_editor_sticker_31");
        this.stickerNames.add("image_editor_sticker_32");
        this.stickerNames.add("image_editor_sticker_33");
        this.stickerNames.add("image_editor_sticker_34");
        this.stickerNames.add("image_editor_sticker_35");
        this.stickerNames.add("image_editor_sticker_36");
        this.stickerNames.add("image_editor_sticker_37");
        this.stickerNames.add("image_editor_sticker_38");
        this.stickerNames.add("image_editor_sticker_39");
        this.stickerNames.add("image_editor_sticker_40");
        this.stickerNames.add("image_editor_sticker_41");
        this.stickerNames.add("image_editor_sticker_42");
        this.stickerNames.add("image_editor_sticker_43");
        this.stickerNames.add("image_editor_sticker_44");
        this.stickerNames.add("image_editor_sticker_45");
        this.stickerNames.add("image_editor_sticker_46");
        this.stickerNames.add("image_editor_sticker_47");
        this.stickerNames.add("image_editor_sticker_48");
        this.stickerNames.add("image_editor_sticker_49");
        this.stickerNames.add("image_editor_sticker_50");
    }

    public final void markBought(String str) {
        // A linear search in which only the first match gets a change with payload UPDATE_BOUGHT.
        // An unknown name does nothing. For example, image_editor_sticker_3 notifies position 2.
        for (int i = 0; i < this.stickerNames.size(); i++) {
            if (this.stickerNames.get(i).equals(str)) {
                notifyItemChanged(i, "UPDATE_BOUGHT");
                return;
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.stickerNames.size();
    }

    /**
     * A full bind: the null payload list tells the holder to rebuild the row and reload its image.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ((StickerHolder) holder).bind(this.stickerNames.get(i), this.callback, null);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sticker, viewGroup, false);
        // Id reported when a required view is missing from the layout
        int missingId = R.id.sticker_icon_1;
        // The views are checked in a fixed order, and missingId is moved ahead before each check,
        // so the first absent view is the one named in the exception.
        AppCompatImageView firstIcon = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.sticker_icon_1);
        if (firstIcon != null) {
            missingId = R.id.sticker_icon_2;
            AppCompatImageView secondIcon = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.sticker_icon_2);
            if (secondIcon != null) {
                missingId = R.id.sticker_icon_3;
                AppCompatImageView thirdIcon = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.sticker_icon_3);
                if (thirdIcon != null) {
                    missingId = R.id.sticker_icon_4;
                    AppCompatImageView fourthIcon = (AppCompatImageView) ViewFinder.findChildViewById(view, R.id.sticker_icon_4);
                    if (fourthIcon != null) {
                        missingId = R.id.sticker_progress;
                        CircularProgressIndicator indicator = (CircularProgressIndicator) ViewFinder.findChildViewById(view, R.id.sticker_progress);
                        if (indicator != null) {
                            // The item layout's root must be a ConstraintLayout for this cast to
                            // work.
                            StickerItemBinding binding = new StickerItemBinding((ConstraintLayout) view, firstIcon, secondIcon, thirdIcon, fourthIcon, indicator);
                            return new StickerHolder(binding);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the resource name of that
        // view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        StickerHolder stickerHolder = (StickerHolder) holder;
        // Clears the loader's callback and bitmap list and then drops the holder's reference, so
        // the recycled holder no longer points at an old load.
        StickerLoader loadTask = stickerHolder.loadTask;
        if (loadTask != null) {
            loadTask.callback = null;
            loadTask.bitmaps.clear();
            stickerHolder.loadTask = null;
        }
        // The super call comes after the cleanup, so the holder is handed back already detached.
        super.onViewRecycled(stickerHolder);
    }

    /**
     * RecyclerView passes an empty list when there are no payloads, and the holder treats that as
     * a full bind.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List list) {
        ((StickerHolder) holder).bind(this.stickerNames.get(i), this.callback, list);
    }
}
