/*
 * Exposes one shared Impl. Its createFromFontInfo returns null for an empty info array and
 * otherwise returns the default typeface of the requested style, without reading the infos.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;

/** Builds typefaces from downloaded font infos. */
public final class TypefaceBuilder {
    public static final Impl impl = new Impl();

    private TypefaceBuilder() {
    }

    /** The builder for this API level. */
    public static class Impl {
        public Typeface createFromFontInfo(Context context, Object[] fontInfos, int style) {
            return fontInfos.length == 0 ? null : Typeface.defaultFromStyle(style);
        }
    }
}
