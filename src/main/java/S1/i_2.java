/*
 * Executor that posts each command to the main looper through a new Handler, so commands run later
 * on the main thread and never inline.
 */
package S1;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Main-thread executor. */
public final class i_2 {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
