/*
 * A single method, get, that returns a value of type T.
 */
package providers;

// Supplies a value.
public interface ValueProvider<T> {
    T get();
}
