/*
 * Generic encoder that writes a T into a context of type C and may throw IOException.
 */
package encoding;

import java.io.IOException;

/** Encodes a T into a C. */
public interface TypeAdapter<T, C> {
    void encode(T value, C context) throws IOException;
}
