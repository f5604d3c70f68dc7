// Stand-in for androidx.lifecycle's Lifecycle.Event (dead code only).
package androidx.lifecycle;

public enum Event {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
}
