/*
 * Owns a new TaskImpl that the code finishing the work completes and notifies.
 */
package tasks;

// Source that completes a task.
public class TaskSource {
    public final TaskImpl task = new TaskImpl();
}
