/*
 * Row holder for the media grid: it keeps the Kd passed in, using its b field as the item view,
 * and the image load request that the adapter clears on recycle.
 */
package app.gallery;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.Kd;

import images.AvatarLoadRequest;

public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public AvatarLoadRequest imageTarget;
    public final Kd binding;

    public ImageViewHolder(Kd binding) {
        super((ConstraintLayout) binding.b);
        this.binding = binding;
    }
}
