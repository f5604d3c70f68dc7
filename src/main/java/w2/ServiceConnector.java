/*
 * Holds state shared by connection code: a lock object, a list of pending sources, an atomic
 * connect counter and a handler on the main looper.
 */
package w2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

// Connection to a Play service: pending task sources, connection count and the handler its work runs on.
public class ServiceConnector {
    public final Object lock = new Object();
    public final List<Object> pendingSources = new ArrayList<>();
    public final AtomicInteger connectCount = new AtomicInteger();
    public androidx.emoji2.text.o_2 logger;
    /**
     * Posted work runs on the main thread, whichever thread posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Handler getHandler() {
        return handler;
    }
}
