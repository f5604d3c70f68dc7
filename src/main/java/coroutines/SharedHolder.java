/*
 * Holds a shared EMPTY BackgroundTask and a mutable static current task.
 */
package coroutines;

import background.BackgroundTask;

public abstract class SharedHolder {
    public static final BackgroundTask EMPTY = new BackgroundTask(null, null, null, 1);
    public static BackgroundTask current;
}
