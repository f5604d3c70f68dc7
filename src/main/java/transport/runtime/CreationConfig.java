/*
 * Mutable holder for the application context and two clocks; every field is null until assigned.
 */
package transport.runtime;

import android.content.Context;

// Context and clocks of the backend registry.
public class CreationConfig {
    public Context applicationContext;
    public Object wallClock;
    public Object monotonicClock;
}
