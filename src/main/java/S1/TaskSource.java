/*
 * Owns one ResultTask, created with the source and never replaced.
 */
package S1;

/** Completion source owning its task. */
public class TaskSource {
    public final ResultTask task = new ResultTask();
}
