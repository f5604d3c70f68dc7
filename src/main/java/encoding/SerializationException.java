/*
 * Unchecked error that wraps the cause of a failed serialization.
 */
package encoding;

/** Raised when a value cannot be serialized. */
public class SerializationException extends RuntimeException {

    public SerializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
