// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (dead code only).
package androidx.lifecycle;

public class ProcessLifecycleOwner {
    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent;
    public boolean stopSent;
    public final Registry registry = new Registry();

    public static class Registry {
        /**
         * Does nothing, unlike LifecycleRegistry, which dispatches events.
         */
        public void handleLifecycleEvent(Event event) {
        }
    }
}
