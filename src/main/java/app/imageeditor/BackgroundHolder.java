/*
 * Implementers receive the drawable to use as their background.
 */
package app.imageeditor;

import android.graphics.drawable.Drawable;

public interface BackgroundHolder {
    void applyBackground(Drawable background);
}
