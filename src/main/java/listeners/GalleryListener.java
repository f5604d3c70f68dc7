package listeners;

/** Listener of GalleryViewer (SkinActionHandler implements it). */
public interface GalleryListener {
}
