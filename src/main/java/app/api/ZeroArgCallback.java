/*
 * Callback that takes no arguments and returns an untyped result.
 */
package app.api;

/** A no-argument callback, run by app.gesture.TaskRunnable kind 5. */
public interface ZeroArgCallback {
    Object invoke();
}
