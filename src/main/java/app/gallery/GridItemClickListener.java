/*
 * Click handler for one thumbnail cell. On a tap it reads the holder's current absolute adapter
 * position and reports it, together with the image key, to the listener. Types 0 and 1 report an
 * image click, and any other type reports a delete click.
 */
package app.gallery;

import android.view.View;

import listeners.ImageActionListener;

public final class GridItemClickListener implements View.OnClickListener {
    public final /* synthetic */ int type;
    public final /* synthetic */ ThumbnailViewHolder holder;
    public final /* synthetic */ ImageActionListener listener;
    public final /* synthetic */ String imageKey;

    public /* synthetic */ GridItemClickListener(ThumbnailViewHolder thumbnailViewHolder, ImageActionListener listener, String str, int i) {
        this.type = i;
        this.holder = thumbnailViewHolder;
        this.listener = listener;
        this.imageKey = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                // The position is read at click time, not at bind time, so it stays correct after
                // rows above are inserted or removed. It can be RecyclerView.NO_POSITION if the
                // holder is no longer attached.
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
