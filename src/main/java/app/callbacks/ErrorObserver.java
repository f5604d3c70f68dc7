/*
 * Callback that receives a collector's current errors and warnings, both untyped.
 */
package app.callbacks;

/** Receives the current errors and warnings of a collector. */
public interface ErrorObserver {
    void invoke(Object errors, Object warnings);
}
