/*
 * Holds one untyped connection object, which stays null until a caller assigns it.
 */
package app.errors;

/** Holds the collector connection of an error view. */
public class ErrorBinder {
    public Object connection;
}
