package contract;

/** Owner of a SkinGallery panel. */
public interface SkinGalleryCallback {
}
