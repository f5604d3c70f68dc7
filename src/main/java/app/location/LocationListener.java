/*
 * An empty interface that types can implement; it has no methods.
 */
package app.location;

public interface LocationListener {
}
