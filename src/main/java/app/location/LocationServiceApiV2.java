/*
 * An empty interface with no methods or constants.
 */
package app.location;

public interface LocationServiceApiV2 {
}
