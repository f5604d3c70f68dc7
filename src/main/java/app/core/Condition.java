/*
 * Predicate over an untyped value that returns true or false.
 */
package app.core;

public interface Condition {
    boolean test(Object value);
}
