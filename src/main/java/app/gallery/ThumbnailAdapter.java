/*
 * Adapter for a strip of image thumbnails with one selected position. setItems fills the String
 * keys, prefixed by a null add tile in mode 0, and ThumbnailViewHolder.bind draws each one.
 * setSelectedPosition moves the highlight using an "UPDATE_POSITION" payload, so only the selected
 * state is redrawn. getSelectedKey reads back the key at the selection, and onViewRecycled
 * detaches each holder's pending image load.
 */
package app.gallery;

import results.ImageItem2Binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import ru.quavilio.hag_selbezo.R;

import views.ViewFinder;

import images.AvatarLoadRequest;

import listeners.ImageActionListener;

public final class ThumbnailAdapter extends RecyclerView.Adapter {
    public final ImageActionListener listener;
    public final ArrayList items = new ArrayList<>();
    public final int mode;
    /**
     * Starts at 1 in mode 0, so the first real image rather than the add tile at 0 is selected,
     * and at 0 otherwise. It is never range-checked against items.
     */
    public int selectedPosition;

    public ThumbnailAdapter(int mode, ImageActionListener listener) {
        this.mode = mode;
        this.listener = listener;
        this.selectedPosition = mode == 1 ? 0 : 1;
    }

    public final void setItems(ArrayList list) {
        notifyItemRangeRemoved(0, this.items.size());
        this.items.clear();
        this.items.addAll(list);
        if (this.mode == 0) {
            this.items.add(0, null);
        }
        notifyItemRangeInserted(0, this.items.size());
    }

    /**
     * Returns null for an empty list, for a position past the end (the IndexOutOfBoundsException
     * is caught), or when the selection sits on the add tile. Example: mode 0 with two keys gives
     * [null, a, b], and the default selection 1 returns a.
     */
    public final String getSelectedKey() {
        if (this.items.isEmpty()) {
            return null;
        }
        try {
            return (String) this.items.get(this.selectedPosition);
        } catch (IndexOutOfBoundsException unused) {
            return null;
        }
    }

    /**
     * Both the old and the new row are notified with the payload, so each one only updates
     * setSelected. If the position is unchanged, the same row is notified twice.
     */
    public final void setSelectedPosition(int position) {
        int previous = this.selectedPosition;
        this.selectedPosition = position;
        this.notifyItemChanged(previous, "UPDATE_POSITION");
        this.notifyItemChanged(this.selectedPosition, "UPDATE_POSITION");
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int i) {
        // Ids equal positions, so an id does not follow its item when the list shifts.
        return (long) i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        // Every position is its own view type, so a recycled holder is reused only at the same
        // position it was created for.
        return i;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder ui, int i) {
        ThumbnailViewHolder holder = (ThumbnailViewHolder) ui;

        String str = (String) this.items.get(i);
        // With no payloads this is a full bind, covering visibility, the image load and the click
        // listeners.
        holder.bind(this.mode, str, this.listener, this.selectedPosition, null);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_item_2, viewGroup, false);
        // i2 tracks the id looked up last, so the exception names whichever child is missing.
        int i2 = R.id.center_boy_imageview;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(inflate, R.id.center_boy_imageview);
        if (appCompatImageView != null) {
            i2 = R.id.delete_button;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflate, R.id.delete_button);
            if (imageView != null) {
                i2 = R.id.uri_image_view;
                ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(inflate, R.id.uri_image_view);
                if (imageView2 != null) {
                    return new ThumbnailViewHolder(new ImageItem2Binding((ConstraintLayout) inflate, appCompatImageView, imageView, imageView2));
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        ThumbnailViewHolder viewHolder = (ThumbnailViewHolder) holder;

        AvatarLoadRequest target = viewHolder.imageTarget;
        if (target != null) {
            ((WeakReference) target.viewRef).clear();
            viewHolder.imageTarget = null;
        }
        super.onViewRecycled(viewHolder);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder ui, int i, List list) {
        ThumbnailViewHolder holder = (ThumbnailViewHolder) ui;

        String str = (String) this.items.get(i);
        // The payload list may be empty, and ThumbnailViewHolder.bind treats an empty list as a
        // full bind.
        holder.bind(this.mode, str, this.listener, this.selectedPosition, list);
    }
}
