/*
 * Immutable pair queued by TaskImpl; notifyListeners passes the listener call to this executor
 * instead of running it directly.
 */
package tasks;

import java.util.concurrent.Executor;

// A success listener with the executor it runs on.
public class SuccessListenerEntry {
    public final Executor executor;
    public final SuccessListener listener;

    public SuccessListenerEntry(Executor executor, SuccessListener listener) {
        this.executor = executor;
        this.listener = listener;
    }
}
