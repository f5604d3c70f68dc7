/*
 * Wraps platform WindowInsets in an Impl that copies them into InsetValues for a type mask. An
 * instance wrapping null insets stands for consumed insets.
 */
package viewcompat;

import android.view.WindowInsets;

import graphics.InsetValues;

// Window insets of a view (impl answers the insets of a type mask).
public class WindowInsetsState {
    /**
     * Shared instance whose insets are null, so getInsets on it returns a new InsetValues with no
     * fields set.
     */
    public static final WindowInsetsState CONSUMED = new WindowInsetsState(null);
    public final Impl impl;

    public WindowInsetsState(WindowInsets insets) {
        impl = new Impl(insets);
    }

    public static class Impl {
        public final WindowInsets insets;

        public Impl(WindowInsets insets) {
            this.insets = insets;
        }

        // Insets of the given WindowInsets.Type mask (none when consumed).
        public InsetValues getInsets(int typeMask) {
            InsetValues values = new InsetValues();
            // Consumed state: the new object is returned without reading any insets.
            if (insets == null) return values;
            // WindowInsets.getInsets(int) is available from API level 30.
            android.graphics.Insets i = insets.getInsets(typeMask);
            // Copies the four edges field by field into the app's own InsetValues.
            values.left = i.left;
            values.top = i.top;
            values.right = i.right;
            values.bottom = i.bottom;
            return values;
        }
    }
}
