/*
 * An empty interface with nothing for implementers to provide.
 */
package app.location;

public interface LocationServiceApi {
}
