package textlayout;

import app.compat.TextLayoutCompat;

// Text layout helper for API level 34 and later.
public class ModernTextLayout extends TextLayoutCompat {
}
