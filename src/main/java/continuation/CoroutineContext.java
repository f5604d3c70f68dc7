package continuation;

/** Context of a continuation. */
public interface CoroutineContext {
}
