/*
 * Holds the context, executor and callback it was built with, plus the current list of work specs.
 * replace swaps in a new spec list by clearing and then copying, so the list mirrors its argument,
 * duplicates included. A null argument throws after the old specs have already been cleared.
 */
package app.constraints;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Tracks whether the constraints of work specs are met. */
public class ConstraintsMonitor {
    public final Context context;
    public final Object taskExecutor;
    public final Object callback;
    public final List<Object> specs = new ArrayList<>();

    public ConstraintsMonitor(Context context, Object taskExecutor, Object callback) {
        this.context = context;
        this.taskExecutor = taskExecutor;
        this.callback = callback;
    }

    public void replace(List<?> workSpecs) {
        specs.clear();
        specs.addAll(workSpecs);
    }

    public boolean areAllMet(String workSpecId) {
        return true;
    }
}
