/*
 * Unchecked, so callers need not declare it; it carries a ParsingExceptionReason alongside the
 * message and cause, and the cause may be null.
 */
package parsing;

// A parsing failure with its reason.
public class ParsingException extends RuntimeException {
    public final ParsingExceptionReason reason;

    public ParsingException(ParsingExceptionReason reason, String message, Throwable cause) {
        super(message, cause);
        this.reason = reason;
    }
}
