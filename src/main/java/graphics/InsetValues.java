/*
 * Mutable pixel insets for the four edges, all starting at zero.
 */
package graphics;

/** Insets in pixels. */
public class InsetValues {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
