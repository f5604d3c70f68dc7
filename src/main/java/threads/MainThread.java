/*
 * Throws IllegalStateException when the calling thread's looper is not the main looper, which
 * includes threads that have no looper.
 */
package threads;

import android.os.Looper;

// Main-thread checks.
public class MainThread {
    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("Not on the main thread");
    }
}
