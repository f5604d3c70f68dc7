/*
 * Process-wide singleton holding one in-memory Database, whose WorkSpecs map looks up specs by id.
 */
package app.work;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** The work runtime and its database of work specs. */
public class WorkRuntime {
    private static WorkRuntime instance;
    public final Database database = new Database();

    /**
     * Synchronized, so racing first calls still create one instance; the context argument is not
     * read.
     */
    public static synchronized WorkRuntime getInstance(Context context) {
        if (instance == null) {
            instance = new WorkRuntime();
        }
        return instance;
    }

    /** The work database. */
    public static class Database {
        public final WorkSpecs specs = new WorkSpecs();

        public WorkSpecs workSpecs() {
            return specs;
        }
    }

    /** Work specs by id. */
    public static class WorkSpecs {
        public final Map<String, Object> byId = new HashMap<>();

        /**
         * Unknown ids give null, as HashMap.get does.
         */
        public Object find(String id) {
            return byId.get(id);
        }
    }
}
