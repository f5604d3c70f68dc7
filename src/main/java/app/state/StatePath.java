/*
 * Empty class with no state; instances differ only by identity.
 */
package app.state;

public class StatePath {
}
