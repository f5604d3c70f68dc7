package styles;

import ru.quavilio.hag_selbezo.R;

// Attributes of OutlineTextView: index 0 stroke colour, 1 stroke width (same as attrs.StrokedTextAttrs).
public class StrokedTextAttrs {
    public static final int[] attrs = {R.attr.strokeColor, R.attr.strokeWidth};
}
