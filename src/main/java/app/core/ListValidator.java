/*
 * Supplies the int limit that a list is validated against.
 */
package app.core;

public interface ListValidator {
    int getLimit();
}
