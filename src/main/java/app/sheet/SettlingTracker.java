/*
 * continueSettlingTo only stores the state in targetState; posted and owner are left as they are.
 */
package app.sheet;

/** Posts settle steps of a bottom sheet until it reaches targetState. */
public class SettlingTracker {
    public boolean posted;
    public Object owner;
    public int targetState;

    public void continueSettlingTo(int state) {
        targetState = state;
    }
}
