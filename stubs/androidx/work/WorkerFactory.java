// Stand-in for androidx.work.WorkerFactory (dead code only): knows no workers.
package androidx.work;

import android.content.Context;

public class WorkerFactory {
    /**
     * Always null; WorkManager's falls back to constructing the named class.
     */
    public ListenableWorker createWorkerWithDefaultFallback(Context context, String workerClassName, WorkerParameters parameters) {
        return null;
    }
}
