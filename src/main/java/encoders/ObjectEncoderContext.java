/*
 * Sink for encoded fields; each add returns a context, so calls can be chained.
 */
package encoders;

import java.io.IOException;

/** Receives the encoded fields. */
public interface ObjectEncoderContext {
    ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException;
}
