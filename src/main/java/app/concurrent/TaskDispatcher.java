/*
 * Holds a backend and a deque of ready tasks. awaitNextTask removes and returns the head without
 * blocking, and gives null when the deque is empty. runTask runs the task's runnable directly on
 * the calling thread, without consulting the dispatcher or the backend's executor.
 */
package app.concurrent;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

/** Runs queued tasks on its backend's executor. */
public class TaskDispatcher {
    public static final Logger logger = Logger.getLogger(TaskDispatcher.class.getName());
    public final Backend backend;
    public final ArrayDeque<Task> ready = new ArrayDeque<>();

    public TaskDispatcher(Backend backend) {
        this.backend = backend;
    }

    public Task awaitNextTask() {
        return ready.poll();
    }

    public static void runTask(TaskDispatcher dispatcher, Task task) {
        task.runnable.run();
    }

    /** One queued task. */
    public static class Task {
        public Object queue;
        public Runnable runnable;
    }

    /** Where tasks run. */
    public static class Backend {
        public Executor executor;
    }
}
