/*
 * A single-method callback that receives a result value as an untyped Object.
 */
package app.result;

/** Receives an activity result value. */
public interface ActionCallback {
    void handle(Object value);
}
