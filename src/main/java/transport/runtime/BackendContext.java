/*
 * Immutable bundle given to a backend factory. The two clocks are kept as plain Objects next to
 * the application context and the name of the backend to create.
 */
package transport.runtime;

import android.content.Context;

// What a backend factory gets: context, clocks and backend name.
public class BackendContext {
    public final Context applicationContext;
    public final Object wallClock;
    public final Object monotonicClock;
    public final String backendName;

    public BackendContext(Context applicationContext, Object wallClock, Object monotonicClock, String backendName) {
        this.applicationContext = applicationContext;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.backendName = backendName;
    }
}
