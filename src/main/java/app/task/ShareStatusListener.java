/*
 * Callbacks reporting a share copy's start, failure and completion.
 */
package app.task;

public interface ShareStatusListener {
    void onStarted();

    void onFailed();

    void onCompleted();
}
