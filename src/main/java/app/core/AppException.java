/*
 * Checked exception with an optional message; callers must declare or catch it.
 */
package app.core;

public final class AppException
        extends Exception {
    public AppException() {}

    public AppException(String message) {
        super(message);
    }
}
