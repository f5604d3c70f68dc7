/*
 * Callbacks for a clicked cell's position and key, and for the add cell.
 */
package listeners;

/** Clicks on the cells of the gallery thumbnail and file lists. */
public interface ImageActionListener {
    void onImageClick(int position, String key);

    void onDeleteClick(int position, String key);

    void onAddClick();
}
