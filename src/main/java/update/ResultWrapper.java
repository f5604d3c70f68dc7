/*
 * Mutable holder with untyped fields, each null until assigned.
 */
package update;

// App-update state: the last update info, the update manager and the overlay that shows the update UI.
public class ResultWrapper {
    public Object updateInfo;
    public Object updateManager;
    public Object overlay;
}
