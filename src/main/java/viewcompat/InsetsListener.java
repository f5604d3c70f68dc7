/*
 * Single-method interface, so a lambda can serve as the listener.
 */
package viewcompat;

import android.view.View;

// Told the window insets a view receives; returns the insets left for its children.
public interface InsetsListener {
    WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState insets);
}
