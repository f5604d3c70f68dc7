package v4;

// Base of event listeners.
public interface BaseEventListener {
}
