/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package app.selection;

public interface ScrollCallback {
}
