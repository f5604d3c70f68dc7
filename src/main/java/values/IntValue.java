/*
 * Mutable int box starting at 0, so several pieces of code can share and change one number.
 */
package values;

// A wrapped int.
public class IntValue {
    public int value;
}
