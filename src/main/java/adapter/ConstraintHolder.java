package adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.zc;

import dialog.DialogBinding;

/**
 * The binding's root must be a ConstraintLayout or the constructor cast fails. thumbnailLoader is
 * not set here and stays null until assigned.
 */
public final class ConstraintHolder extends RecyclerView.ViewHolder {
    public zc thumbnailLoader;
    public final DialogBinding binding;

    public ConstraintHolder(DialogBinding dialogBinding) {
        super((ConstraintLayout) dialogBinding.root);
        this.binding = dialogBinding;
    }
}
