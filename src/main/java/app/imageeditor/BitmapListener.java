package app.imageeditor;

/** Marker of the observers of the edited bitmap. */
public interface BitmapListener {
}
