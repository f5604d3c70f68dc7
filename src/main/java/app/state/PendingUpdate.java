/*
 * dispatch compares by reference, so an equal but distinct object still counts as new, and force
 * stores even the same one.
 */
package app.state;

/** A value update waiting to be dispatched. */
public class PendingUpdate {
    public boolean pending;
    public Object current;
    public Object dispatched;

    public void dispatch(Object value, boolean force) {
        if (force || value != dispatched) {
            dispatched = value;
        }
    }
}
