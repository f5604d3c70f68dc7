/*
 * Click handler for one media-grid row. On a tap it reads the ImageViewHolder's current absolute
 * adapter position and passes it, with the image key, to the listener. Types 0 and 1 report
 * onImageClick, and any other type reports onDeleteClick.
 */
package app.gallery;

import android.view.View;

import listeners.ImageActionListener;

public final class ItemClickListener implements View.OnClickListener {
    public final /* synthetic */ int type;
    public final /* synthetic */ ImageViewHolder holder;
    public final /* synthetic */ ImageActionListener listener;
    public final /* synthetic */ String imageKey;

    public /* synthetic */ ItemClickListener(ImageViewHolder holder, ImageActionListener listener, String str, int i) {
        this.type = i;
        this.holder = holder;
        this.listener = listener;
        this.imageKey = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                // The position is taken when the tap happens rather than when the row was bound,
                // so it reflects later list shifts. It may be RecyclerView.NO_POSITION for a
                // detached row.
                int absoluteAdapterPosition = this.holder.getAbsoluteAdapterPosition();
                this.listener.onImageClick(absoluteAdapterPosition, this.imageKey);
                return;
            }
            case 1: {
                int absoluteAdapterPosition2 = this.holder.getAbsoluteAdapterPosition();
                this.listener.onImageClick(absoluteAdapterPosition2, this.imageKey);
                return;
            }
            default: {
                int absoluteAdapterPosition3 = this.holder.getAbsoluteAdapterPosition();
                this.listener.onDeleteClick(absoluteAdapterPosition3, this.imageKey);
                return;
            }
        }
    }
}
