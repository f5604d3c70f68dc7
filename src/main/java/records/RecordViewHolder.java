/*
 * Binds one colour cell. A bind with payloads only toggles the selected state and returns. A full
 * bind reads the colour for its position from adapter2.Adapter's shared target map, selects the
 * cell when mode equals its adapter position, and sets a click that reports the position to the
 * listener.
 */
package records;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import adapter.InitListener;
import adapter2.Adapter;
import params.ProductParamsBuilder;

// Colour cell of the text settings (record_2): item is a position of the text colour map (adapter2.Adapter);
// shows its colour; payloads ITEM_SELECT / ITEM_UNSELECT mark it.
public class RecordViewHolder extends RecyclerView.ViewHolder {
    public final ProductParamsBuilder binding;

    public RecordViewHolder(ProductParamsBuilder binding) {
        // binding.first must be the item's View, which becomes the holder's root.
        super((View) binding.first);
        this.binding = binding;
    }

    public void bind(Integer position, List payloads, int mode, InitListener listener) {
        if (payloads != null && !payloads.isEmpty()) {
            if (payloads.contains("ITEM_SELECT")) itemView.setSelected(true);
            if (payloads.contains("ITEM_UNSELECT")) itemView.setSelected(false);
            return;
        }
        Object color = ((Map<?, ?>) Adapter.getInstance().target).get(position);
        // A position with no colour in the map keeps whatever background the recycled view already
        // had.
        if (color != null) itemView.setBackgroundColor((Integer) color);
        itemView.setSelected(mode == getAbsoluteAdapterPosition());
        itemView.setOnClickListener(v -> listener.onColorSelected(position));
    }
}
