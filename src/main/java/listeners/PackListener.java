package listeners;

/** Listener of PackViewer (GalleryActionHandler implements it). */
public interface PackListener {
}
