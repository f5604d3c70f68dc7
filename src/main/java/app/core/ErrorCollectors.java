/*
 * Keeps one Collector per tag, created on the first request and reused afterwards, so every caller
 * asking for an equal tag shares its observers, errors and warnings. Tag equality follows the
 * key's equals and hashCode, and HashMap also accepts a null tag.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Error collectors by tag. */
public class ErrorCollectors {
    public final Map<Object, Collector> collectors = new HashMap<>();

    public Collector getOrCreate(Object tag, Object data) {
        Collector c = collectors.get(tag);
        if (c == null) {
            c = new Collector();
            collectors.put(tag, c);
        }
        return c;
    }

    /** The errors and warnings of one tag and their observers. */
    public static class Collector {
        public final List<Object> observers = new ArrayList<>();
        public List<Object> errors = new ArrayList<>();
        public List<Object> warnings = new ArrayList<>();

        public void refresh() {
        }
    }
}
