/*
 * Holds one thumbnail cell and redraws it from the mode, key and current selection that the
 * adapter passes in. A bind with any payload only refreshes the selected flag. A full bind also
 * decides which of placeholder, image and delete button are visible, starts an image load, and
 * installs click listeners that report the holder's live position.
 */
package app.gallery;

import results.ImageItem2Binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.quavilio.hag_selbezo.App;

import listeners.ImageActionListener;

import images.AvatarLoadRequest;

public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
    public final ImageItem2Binding binding;
    /**
     * Replaced on each full bind that loads an image; the adapter clears it when the cell is
     * recycled.
     */
    public AvatarLoadRequest imageTarget;

    public ThumbnailViewHolder(ImageItem2Binding binding) {
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }

    public final void bind(int mode, String imageKey, ImageActionListener listener, int selectedPosition, List payloads) {
        // Any non-empty payload list ends the bind here, even if no entry is "UPDATE_POSITION", so
        // images and listeners stay as they were last bound.
        if (payloads != null && !payloads.isEmpty()) {
            for (Object payload : payloads) {
                if (payload.equals("UPDATE_POSITION")) {
                    this.itemView.setSelected(selectedPosition == this.getAbsoluteAdapterPosition());
                }
            }
            return;
        }
        // The selection is compared with the live adapter position, not the position passed to
        // bind.
        this.itemView.setSelected(selectedPosition == this.getAbsoluteAdapterPosition());
        ImageItem2Binding binding = this.binding;
        // View-only mode: the delete button is hidden and a tap reports onImageClick.
        if (mode == 1) {
            ((ImageView) binding.deleteButton).setVisibility(View.GONE);
            ((AppCompatImageView) binding.placeholder).setVisibility(View.GONE);
            ImageView imageView = (ImageView) binding.image;
            imageView.setVisibility(View.VISIBLE);
            ((ImageView) binding.deleteButton).setOnClickListener(null);
            this.imageTarget = new AvatarLoadRequest(App.pool);
            this.imageTarget.load(mode, imageView, imageKey);
            this.itemView.setOnClickListener(new GridItemClickListener(this, listener, imageKey, 0));
        }
        else if (imageKey == null) {
            ((AppCompatImageView) binding.placeholder).setVisibility(View.VISIBLE);
            ((ImageView) binding.image).setVisibility(View.INVISIBLE);
            ImageView imageView2 = (ImageView) binding.deleteButton;
            imageView2.setVisibility(View.GONE);
            // Add tile: ButtonClickListener sends type 1 to onAddClick, exactly as it does type 0.
            this.itemView.setOnClickListener(new ButtonClickListener(1, listener));
            imageView2.setOnClickListener(null);
        }
        else {
            ((ImageView) binding.deleteButton).setVisibility(View.VISIBLE);
            ((AppCompatImageView) binding.placeholder).setVisibility(View.GONE);
            ImageView imageView3 = (ImageView) binding.image;
            imageView3.setVisibility(View.VISIBLE);
            this.imageTarget = new AvatarLoadRequest(App.pool);
            this.imageTarget.load(mode, imageView3, imageKey);
            // A tap on the row opens the image, while listener type 2 on the delete button reports
            // onDeleteClick.
            this.itemView.setOnClickListener(new GridItemClickListener(this, listener, imageKey, 1));
            ((ImageView) binding.deleteButton).setOnClickListener(new GridItemClickListener(this, listener, imageKey, 2));
        }
    }
}
