/*
 * The array order fixes the TypedArray indexes the views read, so reordering it swaps colour and
 * width.
 */
package attrs;

import ru.quavilio.hag_selbezo.R;

/** Attributes of StrokedTextView and OutlineTextView: index 0 stroke colour, 1 stroke width. */
public final class StrokedTextAttrs {
    public static final int[] STROKED_TEXT_VIEW = {R.attr.strokeColor, R.attr.strokeWidth};
}
