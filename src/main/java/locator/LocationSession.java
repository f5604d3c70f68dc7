/*
 * Carries one flag telling whether a location update session is active.
 */
package locator;

/** A location update session. */
public class LocationSession {
    public boolean active;
}
