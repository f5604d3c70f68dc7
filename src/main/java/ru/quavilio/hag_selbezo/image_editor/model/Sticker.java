/*
 * Keeps a sticker's id and number, and builds its PNG asset path from the number: number 7 gives
 * image_editor_stickers/image_editor_sticker_7.png.
 */
package ru.quavilio.hag_selbezo.image_editor.model;

// One image-editor sticker: its id (the product id) and its number (asset image name).
public class Sticker {
    private final String id;
    private final String number;

    public Sticker(String id, String number) {
        this.id = id;
        this.number = number;
    }

    public String id() {
        return id;
    }

    public String getStickerPath() {
        return "image_editor_stickers/image_editor_sticker_" + number + ".png";
    }
}
