/*
 * An empty interface with no members to implement.
 */
package app.location;

public interface LocationServiceApiV3 {
}
