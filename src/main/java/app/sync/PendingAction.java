/*
 * No-argument, no-result action run through execute.
 */
package app.sync;

public interface PendingAction {
    void execute();
}
