/*
 * Encodes one value into a protobuf value context and may throw IOException.
 */
package encoders;

import java.io.IOException;

import protobuf.ValueContext;

/** Encodes a single value. */
public interface ValueEncoderFunction {
    void encode(Object value, ValueContext context) throws IOException;
}
