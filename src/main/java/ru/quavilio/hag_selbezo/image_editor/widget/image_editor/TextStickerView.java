/*
 * Text layer over the shared sticker model: getSelectedText narrows the current selection to a
 * TextStickerItem, and setText edits only that item and redraws the view. The BitmapObserver
 * listener is only stored here.
 */
package ru.quavilio.hag_selbezo.image_editor.widget.image_editor;

import android.content.Context;
import android.util.AttributeSet;

import app.imageeditor.BitmapObserver;
import stickers.TextStickerItem;

// Layer of the text stickers of the editor.
public class TextStickerView extends StickerModelView {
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
        // Does nothing when nothing is selected or the selection is an image sticker.
        if (item == null) return;
        item.setText(text);
        // The item has rebuilt its bitmap, so the view must redraw to show it.
        invalidate();
    }
}
