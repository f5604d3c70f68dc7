/*
 * release only sets released, and nothing here sets it back to false.
 */
package app.model;

public class PendingTask {
    public boolean released;

    public void release() {
        released = true;
    }
}
