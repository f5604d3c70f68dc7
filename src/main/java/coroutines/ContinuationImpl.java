/*
 * Abstract continuation that keeps the completion given at construction; getContext is left to
 * subclasses.
 */
package coroutines;

import continuation.Continuation;

/** Base of the continuations: keeps its completion. */
public abstract class ContinuationImpl implements Continuation {
    public final Continuation completion;

    public ContinuationImpl(Continuation completion) {
        this.completion = completion;
    }
}
