/*
 * Pairs an untyped tag with untyped data in public mutable fields.
 */
package app.core;

public class ErrorSource {
    public Object tag;
    public Object data;
}
