/*
 * Single-method supplier that returns an untyped value.
 */
package u4;

// Supplies a value.
public interface Provider {
    Object get();
}
