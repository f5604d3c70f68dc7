/*
 * The value arrives as Object, so an implementation must cast it to use it.
 */
package app.task;

/** Receives an activity result value. */
public interface ResultCallback {
    void handle(Object value);
}
