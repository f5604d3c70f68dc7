/*
 * Keeps a layer's stickers in a StickerViewModel whose map is keyed by int id; the model is
 * created when the base class calls initStickers(). getBank() exposes that map, so removal and
 * bounds refreshes act on the same storage the image and text layers inherit.
 */
package ru.quavilio.hag_selbezo.image_editor.widget.image_editor;

import android.content.Context;
import android.util.AttributeSet;

import java.util.LinkedHashMap;

import app.imageeditor.BaseStickerView;
import app.imageeditor.StickerViewModel;
import stickers.StickerItem;

// Sticker layer whose stickers live in a StickerViewModel; the image and text layers share it.
public abstract class StickerModelView extends BaseStickerView {
    // Set in initStickers(), which the base constructor calls, so it has no initializer here.
    public StickerViewModel stickerModel;

    public StickerModelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initStickers() {
        stickerModel = new StickerViewModel();
    }

    @Override
    @SuppressWarnings("unchecked")
    public LinkedHashMap<Integer, StickerItem> getBank() {
        return stickerModel.stickers;
    }

    @Override
    public void removeSticker(int id) {
        StickerItem removed = getBank().remove(id);
        // The selection is cleared only when the removed item is the selected one, so an unknown
        // id or another sticker leaves it alone.
        if (removed != null && removed == selectedSticker) selectedSticker = null;
    }

    @Override
    public void updateStickerBounds() {
        for (StickerItem item : getBank().values()) {
            // LinkedHashMap allows null values, so they are skipped; each item recomputes its rect
            // from its offset and bitmap size.
            if (item != null) item.updateBounds();
        }
    }
}
