/*
 * Keeps the untyped handler in one public mutable field.
 */
package app.core;

/** Holds the handler whose pending callbacks are removed by token. */
public class TokenRequest {
    public Object handler;
}
