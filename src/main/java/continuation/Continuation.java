/*
 * A computation that can be suspended, exposing its coroutine context.
 */
package continuation;

/** A suspended computation. */
public interface Continuation {
    CoroutineContext getContext();
}
