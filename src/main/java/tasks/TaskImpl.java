/*
 * One-shot completion holder. setResult or setException marks it complete once, and later calls
 * are ignored; notifyListeners then drains the queued entries.
 */
package tasks;

import java.util.ArrayDeque;
import java.util.Queue;

// A task completing once with a result or an exception; queued success listeners run on notifyListeners().
public class TaskImpl {
    public final Queue<SuccessListenerEntry> listenerQueue = new ArrayDeque<>();
    public boolean complete;
    public Object result;
    public Exception exception;

    public synchronized void setResult(Object result) {
        if (complete) return;
        this.result = result;
        complete = true;
    }

    public synchronized void setException(Exception exception) {
        if (complete) return;
        this.exception = exception;
        complete = true;
    }

    public void notifyListeners() {
        SuccessListenerEntry entry;
        // While the task is incomplete the loop stops at once and entries stay queued. Once it is
        // complete, every entry is removed, and after an exception entries are dropped without
        // running.
        while (complete && (entry = listenerQueue.poll()) != null) {
            if (exception != null) continue;
            SuccessListener listener = entry.listener;
            // The result is copied into a local so the posted lambda captures the value seen at
            // drain time.
            Object value = result;
            entry.executor.execute(() -> listener.onSuccess(value));
        }
    }
}
