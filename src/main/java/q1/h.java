package q1;

// Notified of a location-availability change.
public interface h {
    void i(Object value);
}
