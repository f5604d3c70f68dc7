/*
 * Holds one shared store, built when this class initialises and reached through the static
 * Provider. Callers change entries and enabled directly.
 */
package app.logs;

import java.util.ArrayList;
import java.util.List;

/** The debug log entries. */
public class LogStore {
    public static final Provider instance = new Provider();
    public final List<Object> entries = new ArrayList<>();
    public boolean enabled;

    /** Gives the one store. */
    public static class Provider {
        private final LogStore store = new LogStore();

        public LogStore get() {
            return store;
        }
    }
}
