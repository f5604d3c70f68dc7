// Stand-in for androidx.work.ListenableWorker (dead code only): the worker base and its Result types.
package androidx.work;

import android.content.Context;

import androidx.work.impl.utils.futures.SettableFuture;

import java.util.UUID;
import java.util.concurrent.Executor;

public abstract class ListenableWorker {
    private final Context context;
    private final WorkerParameters parameters;

    public ListenableWorker(Context context, WorkerParameters parameters) {
        this.context = context;
        this.parameters = parameters;
    }

    public final Context getApplicationContext() {
        return context;
    }

    public final UUID getId() {
        return parameters.id;
    }

    public final Data getInputData() {
        return parameters.inputData;
    }

    public WorkerFactory getWorkerFactory() {
        return parameters.workerFactory;
    }

    public Object getTaskExecutor() {
        return parameters.taskExecutor;
    }

    public Executor getBackgroundExecutor() {
        return parameters.backgroundExecutor;
    }

    public abstract SettableFuture<Result> startWork();

    /**
     * These results carry no output Data, unlike WorkManager's, where Success and Failure hold
     * output data.
     */
    public abstract static class Result {
        public static final class Success extends Result {
        }

        public static final class Failure extends Result {
        }

        public static final class Retry extends Result {
        }
    }
}
