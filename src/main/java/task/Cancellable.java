/*
 * Single-method contract for stopping work; what cancel does is left to each implementer.
 */
package task;

// Something that can be cancelled.
public interface Cancellable {
    void cancel();
}
