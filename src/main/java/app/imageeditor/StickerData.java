/*
 * Fills a StickerItem with a bitmap for the given view size through setContent. It then shifts the
 * inherited offsets by the view's origin.
 */
package app.imageeditor;

import android.graphics.Bitmap;

import stickers.StickerItem;

/** A bitmap sticker placed in the middle of its view, offset by the view's origin. */
public class StickerData extends StickerItem {
    public StickerData(Bitmap bitmap, int originX, int originY, int viewWidth, int viewHeight) {
        super();
        setContent(bitmap, viewWidth, viewHeight);
        offsetX += originX;
        offsetY += originY;
        // updateBounds runs after both shifts, so the bounds use the final offsets.
        updateBounds();
    }
}
