package stickers;

// Receiver of the sticker picker's choices (the image editor's adapter2.TaggedHolder).
public interface StickerListener {
}
