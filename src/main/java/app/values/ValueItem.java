/*
 * One mutable untyped slot with no behaviour of its own.
 */
package app.values;

public class ValueItem {
    public Object value;
}
