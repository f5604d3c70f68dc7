package app.imageeditor;

import androidx.lifecycle.ViewModel;

import java.util.LinkedHashMap;

public final class StickerViewModel extends ViewModel {
    // Stickers by id; nextId is the id given to the next sticker added.
    public final LinkedHashMap stickers;
    public int nextId;

    public StickerViewModel() {
        // A LinkedHashMap keeps stickers in the order they were added.
        stickers = new LinkedHashMap();
    }
}
