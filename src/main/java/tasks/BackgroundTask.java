/*
 * Immutable holder that passes a picker view to a click listener.
 */
package tasks;

// Holds the view of a colour-picker dialog.
public class BackgroundTask {
    public final Object view;

    public BackgroundTask(Object view) {
        this.view = view;
    }
}
