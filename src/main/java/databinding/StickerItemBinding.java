/*
 * Holds the views of one sticker-style grid cell for either of two layouts. The views are exposed
 * as Object fields that callers cast to the view type they need, and each field is set once in a
 * constructor.
 */
package databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/** Views of a sticker cell: image, lock, price and status icons, progress. */
public class StickerItemBinding {
    public final Object root;
    public final Object image;
    public final Object lockIcon;
    public final Object priceIcon;
    public final Object statusIcon;
    public final Object progress;

    // item_sticker: sticker_icon_1..4, sticker_progress
    public StickerItemBinding(ConstraintLayout root, AppCompatImageView image, AppCompatImageView lockIcon,
            AppCompatImageView priceIcon, AppCompatImageView statusIcon, CircularProgressIndicator progress) {
        this.root = root;
        this.image = image;
        this.lockIcon = lockIcon;
        this.priceIcon = priceIcon;
        this.statusIcon = statusIcon;
        this.progress = progress;
    }

    // item_auth: firstImageView, secondImageView, thirdImageView, threeDotsCPI
    public StickerItemBinding(ConstraintLayout root, AppCompatImageView image, AppCompatImageView lockIcon,
            AppCompatImageView statusIcon, CircularProgressIndicator progress) {
        // item_auth has no price icon, so priceIcon is null for cells built through this
        // constructor, and code reading it has to allow for null.
        this(root, image, lockIcon, null, statusIcon, progress);
    }
}
