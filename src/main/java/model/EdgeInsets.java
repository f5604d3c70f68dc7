/*
 * The four sides default to constant 0, while start and end stay null and unit wraps null.
 */
package model;

// Insets of a div (unit plus six sides).
public class EdgeInsets {
    public Expression<Object> unit = new Expression<>(null);
    public Expression<Long> start;
    public Expression<Long> end;
    public Expression<Long> left = new Expression<>(0L);
    public Expression<Long> right = new Expression<>(0L);
    public Expression<Long> top = new Expression<>(0L);
    public Expression<Long> bottom = new Expression<>(0L);
}
