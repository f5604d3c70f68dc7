/*
 * Supplier-style interface: get returns an untyped value on demand.
 */
package app.values;

public interface ValueSource {
    Object get();
}
