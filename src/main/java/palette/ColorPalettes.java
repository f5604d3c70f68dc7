/*
 * Holds constants that are built once when the class loads: the base64 strings go through
 * Android's Base64 decoder in DEFAULT mode, and three byte arrays come from them. DEFAULT_IMAGE
 * and defaultPalette are decoded separately from the same string, so their contents are equal but
 * they are distinct arrays. Writing into the bytes of one leaves the other unchanged. The colour
 * values are packed ARGB ints whose top byte is 0xFF, so under Android's packing each is fully
 * opaque.
 */
package palette;

import android.util.Base64;

/** Default images and colours of the skin model and the editors. */
public final class ColorPalettes {

    /** Base64 PNG (64x64) of the skin a first launch starts from: the first layer of head, body, arms and legs in one colour. */
    private static final String NEW_SKIN_BASE64 =
            "iVBORw0KGgoAAAANSUhEUgAAAEAAAABACAYAAACqaXHeAAAAZElEQVR42u3aQQ0AMAgEQfRWDLKwRUXwIG1mkzMw74vK05uL7QAAAAAAAAAAAAAAAAAAAAAA3w0AAAAAAAAAAAAAAAAAAAAAIEmSJEmSNM/BAgAAAAAAAAAAAAAAAAAAAHgO4AJE1YqtFS6+GQAAAABJRU5ErkJggg==";

    /** Base64 PNG (64x64) of an empty part. */
    public static final String DEFAULT_PART_BASE64 =
            "iVBORw0KGgoAAAANSUhEUgAAAEAAAABACAYAAACqaXHeAAAAJ0lEQVR42u3BAQ0AAADCoPdPbQ43oAAAAAAAAAAAAAAAAAAAAIB3A0BAAAGveg7oAAAAAElFTkSuQmCC";

    /**
     * The same string as DEFAULT_PART_BASE64, under a second name.
     */
    public static final String DEFAULT_PART = DEFAULT_PART_BASE64;

    /**
     * The empty image a SkinModel gives its part layers (and its maps when it has none), so that
     * the parts drawn over a skin cover nothing until a part is chosen.
     */
    public static final byte[] DEFAULT_IMAGE = Base64.decode(DEFAULT_PART_BASE64, Base64.DEFAULT);

    /**
     * Decoded from the private string, which callers outside the class can reach only through
     * these bytes.
     */
    public static final byte[] NEW_SKIN = Base64.decode(NEW_SKIN_BASE64, Base64.DEFAULT);

    /** Part image that a reset part gets: empty. */
    public static final byte[] defaultPalette = Base64.decode(DEFAULT_PART_BASE64, Base64.DEFAULT);

    /** Default colours of the editor's palette. */
    public static final Integer[] colors = {0xFF000000, 0xFFFFFFFF, 0xFFE53935, 0xFF1E88E5, 0xFF43A047, 0xFFFDD835};

    /**
     * Private constructor, so the class is never instantiated and only serves its static
     * constants.
     */
    private ColorPalettes() {
    }
}
