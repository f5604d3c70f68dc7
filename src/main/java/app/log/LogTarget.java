/*
 * Holds one untyped dataTag, which stays null until a caller sets it.
 */
package app.log;

public class LogTarget {
    public Object dataTag;
}
