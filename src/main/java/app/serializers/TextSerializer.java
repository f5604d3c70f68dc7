/*
 * Exposes one descriptor whose serial name is kotlin.String; the private constructor blocks
 * instantiation.
 */
package app.serializers;

import app.serial.Descriptor;

public final class TextSerializer {
    public static final Descriptor descriptor = () -> "kotlin.String";

    private TextSerializer() {
    }
}
