// Stand-in for androidx.work's ConstraintTrackingWorker (minified fields; dead code only).
package androidx.work.impl.workers;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.futures.SettableFuture;

public class ConstraintTrackingWorker extends ListenableWorker {
    public static final String ARGUMENT_CLASS_NAME = "androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME";
    public static final String g = "ConstraintTrkngWrkr";

    // b: parameters; c: lock; d: constraints unmet; e: this worker's result; f: the delegate.
    public final WorkerParameters b;
    public final Object c = new Object();
    public volatile boolean d;
    public final SettableFuture<Result> e = new SettableFuture<>();
    public ListenableWorker f;

    public ConstraintTrackingWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
        this.b = parameters;
    }

    /**
     * Starts nothing and leaves the future unset; the library runs the worker named by
     * ARGUMENT_CLASS_NAME.
     */
    @Override
    public SettableFuture<Result> startWork() {
        return e;
    }
}
