/*
 * Holds an untyped data tag in one public mutable field.
 */
package app.core;

public class CompositeLogId {
    public Object dataTag;
}
