/*
 * Forces coroutines with restricted suspension to run without a context. The constructor rejects a
 * non-null continuation whose context is not, by identity, EmptyCoroutineContext.INSTANCE.
 * getContext always returns that same instance.
 */
package coroutines;

import continuation.Continuation;
import continuation.CoroutineContext;
import continuation.EmptyCoroutineContext;

public abstract class RestrictedContinuation extends ContinuationImpl {
    public RestrictedContinuation(Continuation continuation) {
        super(continuation);
        if (continuation != null && continuation.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override // continuation.Continuation
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
