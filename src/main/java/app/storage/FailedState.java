/*
 * Immutable holder of the Throwable from a failed operation.
 */
package app.storage;

public class FailedState {
    public final Throwable error;

    public FailedState(Throwable error) {
        this.error = error;
    }
}
