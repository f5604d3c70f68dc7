/*
 * Encodes an object by adding its fields to the given context.
 */
package encoders;

import java.io.IOException;

/** Encodes the fields of an object. */
public interface ObjectEncoder {
    void encode(Object value, ObjectEncoderContext context) throws IOException;
}
