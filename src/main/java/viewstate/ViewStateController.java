/*
 * Keeps one mutable holder whose value starts as a disabled, visible ViewState and is replaced
 * whole by setValue.
 */
package viewstate;

// Holds the current ViewState.
public class ViewStateController {
    public final Holder stateHolder = new Holder();

    public static class Holder {
        public Object value = new ViewState(false, true);

        public void setValue(Object state) {
            value = state;
        }
    }
}
