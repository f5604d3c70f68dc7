/*
 * Holds one flag, scheduled, which starts false and is set by callers.
 */
package app.div;

public class VisibilityTracker {
    public boolean scheduled;
}
