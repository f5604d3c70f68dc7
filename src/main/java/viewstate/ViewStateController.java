package viewstate;

// Holds the current ViewState.
public class ViewStateController {
    public final Holder stateHolder = new Holder();

    public static class Holder {
        public Object h_2 = new ViewState(false, true);

        public void e(Object state) {
            h_2 = state;
        }
    }
}
