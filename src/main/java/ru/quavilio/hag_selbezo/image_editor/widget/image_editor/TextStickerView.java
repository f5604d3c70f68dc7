package ru.quavilio.hag_selbezo.image_editor.widget.image_editor;

import android.content.Context;
import android.util.AttributeSet;

import java.util.LinkedHashMap;

import app.imageeditor.BaseStickerView;
import app.imageeditor.BitmapObserver;
import app.imageeditor.StickerViewModel;
import stickers.StickerItem;
import stickers.TextStickerItem;

// Layer of the text stickers of the editor.
public class TextStickerView extends BaseStickerView {
    // Set in initStickers(), which the base constructor calls, so it has no initializer here.
    public StickerViewModel stickerModel;
    public BitmapObserver listener;

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(BitmapObserver listener) {
        this.listener = listener;
    }

    // The selected sticker when it is a text sticker, else null.
    public TextStickerItem getSelectedText() {
        return selectedSticker instanceof TextStickerItem ? (TextStickerItem) selectedSticker : null;
    }

    // Replaces the text of the selected text sticker.
    public void setText(String text) {
        TextStickerItem item = getSelectedText();
        if (item == null) return;
        item.setText(text);
        invalidate();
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
        if (removed != null && removed == selectedSticker) selectedSticker = null;
    }

    @Override
    public void updateStickerBounds() {
        for (StickerItem item : getBank().values()) {
            if (item != null) item.updateBounds();
        }
    }
}
