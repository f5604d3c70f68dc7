/*
 * Executor that posts each command to the main looper through a new Handler, so listeners run
 * later on the UI thread.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

// Default executor of task listeners: the main thread.
public class TaskDefaults {
    public static final Executor executor = command -> new Handler(Looper.getMainLooper()).post(command);
}
