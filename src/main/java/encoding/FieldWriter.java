/*
 * Chained sink for encoded fields, with one call per object or long field.
 */
package encoding;

import java.io.IOException;

/** Receives the fields of an encoded object. */
public interface FieldWriter {
    FieldWriter addObject(FieldSpec field, Object value) throws IOException;

    FieldWriter addLong(FieldSpec field, long value) throws IOException;
}
