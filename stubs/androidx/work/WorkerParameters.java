// Stand-in for androidx.work.WorkerParameters (dead code only).
package androidx.work;

import java.util.UUID;
import java.util.concurrent.Executor;

public final class WorkerParameters {
    public UUID id = UUID.randomUUID();
    public Data inputData = new Data();
    public WorkerFactory workerFactory = new WorkerFactory();
    public Object taskExecutor;
    /**
     * Runs inline; WorkManager supplies a thread pool.
     */
    public Executor backgroundExecutor = Runnable::run;
}
