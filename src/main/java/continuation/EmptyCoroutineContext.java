/*
 * A context that holds nothing; the private constructor makes INSTANCE the only one.
 */
package continuation;

/** The empty context. */
public final class EmptyCoroutineContext implements CoroutineContext {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    private EmptyCoroutineContext() {
    }
}
