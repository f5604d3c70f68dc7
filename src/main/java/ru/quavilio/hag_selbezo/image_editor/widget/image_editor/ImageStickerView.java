/*
 * Layer for image stickers that keeps the inherited model-backed sticker storage and adds only two
 * public origin coordinates.
 */
package ru.quavilio.hag_selbezo.image_editor.widget.image_editor;

import android.content.Context;
import android.util.AttributeSet;

// Layer of the image stickers of the editor.
public class ImageStickerView extends StickerModelView {
    public int originX;
    public int originY;

    public ImageStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
