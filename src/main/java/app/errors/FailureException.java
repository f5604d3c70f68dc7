/*
 * An unchecked exception with the three usual RuntimeException constructors, so it can be thrown
 * without a throws clause.
 */
package app.errors;

/** Unchecked failure handed to app.core.Callback. */
public class FailureException extends RuntimeException {
    public FailureException() {
        super();
    }

    public FailureException(String message) {
        super(message);
    }

    public FailureException(String message, Throwable cause) {
        super(message, cause);
    }
}
