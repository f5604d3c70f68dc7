/*
 * Mutable tab record whose only state is its int position.
 */
package R3;

/** A tab at its position. */
public class Tab {
    public int position;
}
