/*
 * Queues jobs onto one worker thread, so they run one at a time in the order enqueue was called.
 */
package concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Runs queued jobs one at a time off the main thread. */
public class BackgroundExecutor {
    private final Executor executor = Executors.newSingleThreadExecutor();

    public void enqueue(Runnable job) {
        executor.execute(job);
    }
}
