/*
 * Pairs a file with a State value; lock and activeFiles are static, so every FileStore in the
 * process shares them.
 */
package app.storage;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class FileStore {
    public static final Object lock = new Object();
    public static final Set<String> activeFiles = new HashSet<>();
    public final State state = new State();
    public final File file;

    public FileStore(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    /** The store's current state. */
    public static class State {
        public Object value;

        /**
         * expected is ignored: next is always stored.
         */
        public void update(Object expected, Object next) {
            value = next;
        }
    }
}
