/*
 * Function that takes one untyped value and returns an untyped result.
 */
package app.api;

/** A one-argument function. */
public interface Function {
    Object invoke(Object value);
}
