/*
 * Command run against a given View that reports a boolean result.
 */
package E3;

import android.view.View;

/** Accessibility command on a view. */
public interface AccessibilityViewCommand {
    boolean perform(View view);
}
