/*
 * One-shot completion holder. setResult and setException both go through finish; whichever comes
 * first wins, and later calls are dropped. Listeners registered before completion are queued and
 * run by finish, while listeners registered afterwards run at once on the registering thread. The
 * completion flag and the listener list change only under the task's monitor, and listeners are
 * always invoked outside it.
 */
package S1;

import java.util.ArrayList;
import java.util.List;

/** A task that completes once with a result or an exception; listeners run on completion. */
public class ResultTask {
    private final List<OnCompleteListener> listeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public void setResult(Object value) {
        finish(value, null);
    }

    public void setException(Exception e) {
        finish(null, e);
    }

    public boolean isComplete() {
        return complete;
    }

    public boolean isSuccessful() {
        // Completion is required, so an unfinished task reports false even though it has no
        // exception.
        return complete && exception == null;
    }

    public Object getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    /**
     * The flag is read and the listener queued under one lock, so a listener cannot fall between
     * finish's copy and its clear and be missed.
     */
    public void addOnCompleteListener(OnCompleteListener listener) {
        boolean now;
        synchronized (this) {
            now = complete;
            if (!now) {
                listeners.add(listener);
            }
        }
        if (now) {
            listener.onComplete(this);
        }
    }

    private void finish(Object value, Exception e) {
        List<OnCompleteListener> pending;
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            result = value;
            exception = e;
            // The listeners are copied and cleared under the lock and then run outside it. A
            // listener added during that run sees complete set and runs at once instead of being
            // queued.
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener listener : pending) {
            listener.onComplete(this);
        }
    }
}
