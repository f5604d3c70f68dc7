/*
 * Wraps a row whose root is the binding's c view, cast to ConstraintLayout. controller stays null
 * until it is assigned.
 */
package adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.tk;

import images.AvatarLoadRequest;

public final class LayoutHolder extends RecyclerView.ViewHolder {
    public AvatarLoadRequest controller;
    public final tk binding;

    public LayoutHolder(tk binding) {
        super((ConstraintLayout) binding.c);
        this.binding = binding;
    }
}
