/*
 * Its write always throws EncodingException naming the value's runtime class, so nothing is
 * written.
 */
package json;

import encoders.EncodingException;

/** Fallback writer for types without a registered adapter: none is known, so it refuses. */
public class ReflectiveAdapter {

    /**
     * A null value throws NullPointerException instead.
     */
    public void write(Object value, JsonValueWriter writer) {
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
