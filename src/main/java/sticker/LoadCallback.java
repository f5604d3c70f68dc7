/*
 * One callback class serves both sticker lists: onLoaded checks kind and casts target to the
 * matching holder.
 */
package sticker;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import adapter.StickerHolder;
import stickers.StickerItemHolder;
import ru.quavilio.hag_selbezo.R;

// Puts a loaded sticker image into its cell: kind 2 an adapter.StickerHolder, kind 3 a stickers.StickerItemHolder.
public class LoadCallback {
    public final int kind;
    public final Object target;

    public LoadCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onLoaded(Bitmap bitmap) {
        // Only 3 is tested; every other kind takes the StickerHolder path, so a target of another
        // type fails there with a ClassCastException.
        if (kind == 3) {
            ((StickerItemHolder) target).showImage(bitmap);
            return;
        }
        View item = ((StickerHolder) target).itemView;
        ((ImageView) item.findViewById(R.id.sticker_icon_1)).setImageBitmap(bitmap);
        // The progress view is hidden once the image is in place.
        item.findViewById(R.id.sticker_progress).setVisibility(View.GONE);
    }
}
