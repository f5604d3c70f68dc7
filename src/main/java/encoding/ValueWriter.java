/*
 * Sink for a single encoded value, either a string or a boolean.
 */
package encoding;

import java.io.IOException;

/** Receives a single encoded value. */
public interface ValueWriter {
    ValueWriter addString(String value) throws IOException;

    ValueWriter addBoolean(boolean value) throws IOException;
}
