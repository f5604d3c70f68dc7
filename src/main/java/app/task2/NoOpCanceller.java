/*
 * Cancellable whose cancel does nothing, for callers that need a handle but have nothing to stop.
 */
package app.task2;

import task.Cancellable;

public final class NoOpCanceller implements Cancellable {
    @Override // task.Cancellable
    public final void cancel() {
    }
}
