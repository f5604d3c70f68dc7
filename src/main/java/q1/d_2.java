/*
 * Holds an AtomicInteger, j, whose updates are atomic across threads, and a handler, n, that runs
 * posted work on the main looper.
 */
package q1;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

// API manager: request counter, handler thread and task bookkeeping.
public class d_2 {
    public final AtomicInteger j = new AtomicInteger();
    public final Handler n = new Handler(Looper.getMainLooper());

    public void e(S1.h source, int method, p1.GoogleApi client) {
    }
}
