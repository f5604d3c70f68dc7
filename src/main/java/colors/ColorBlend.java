/*
 * Blends a foreground ARGB colour over a background by the source-over rule, dividing by the
 * result alpha so the channels come back unpremultiplied.
 */
package colors;

/** Colour compositing. */
public final class ColorBlend {

    // Source-over of two ARGB colours.
    public static int composite(int foreground, int background) {
        int fa = foreground >>> 24;
        int ba = background >>> 24;
        // Result alpha, with integer division truncating. Example: fa 128 over ba 255 gives 128 +
        // 255*127/255 = 255.
        int a = fa + ba * (255 - fa) / 255;
        // When both inputs are fully transparent it returns 0 at once, which also keeps channel
        // from dividing by zero.
        if (a == 0) {
            return 0;
        }
        int r = channel(foreground >> 16 & 0xFF, fa, background >> 16 & 0xFF, ba, a);
        int g = channel(foreground >> 8 & 0xFF, fa, background >> 8 & 0xFF, ba, a);
        int b = channel(foreground & 0xFF, fa, background & 0xFF, ba, a);
        return a << 24 | r << 16 | g << 8 | b;
    }

    private static int channel(int fc, int fa, int bc, int ba, int a) {
        // Example: 0x80FF0000 over 0xFF0000FF gives r 128, g 0 and b 127, so the result is
        // 0xFF80007F.
        return (fc * 255 * fa + bc * ba * (255 - fa)) / (a * 255);
    }
}
