/*
 * Callbacks for gallery item clicks and long clicks, with position and path, and for closing.
 */
package gallery;

/** Clicks on the gallery items (TaggedHolder kinds 10/11). */
public interface GalleryItemListener {
    void onItemClick(int position, String path);

    void onItemLongClick(int position, String path);

    void onClose();
}
