// Stand-in for androidx.work's SettableFuture (dead code only): holds one value and runs listeners once it is set.
package androidx.work.impl.utils.futures;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class SettableFuture<V> {
    private V value;
    private boolean done;
    private final List<Runnable> listeners = new ArrayList<>();

    public synchronized boolean set(V value) {
        if (done) {
            return false;
        }
        this.value = value;
        done = true;
        for (Runnable listener : listeners) {
            listener.run();
        }
        listeners.clear();
        return true;
    }

    /**
     * Returns at once, null if unset; the library's get blocks until a value is set.
     */
    public synchronized V get() {
        return value;
    }

    public synchronized void addListener(Runnable listener, Executor executor) {
        Runnable task = () -> executor.execute(listener);
        if (done) {
            task.run();
        } else {
            listeners.add(task);
        }
    }
}
