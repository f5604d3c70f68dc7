/*
 * Shifts a view horizontally by a pixel offset through View.offsetLeftAndRight.
 */
package N;

import android.view.View;

/** View helpers. */
public final class ViewOffsets {

    public static void offsetLeftAndRight(View view, int offset) {
        view.offsetLeftAndRight(offset);
    }
}
