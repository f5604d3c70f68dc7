package p1;

// Connection callbacks of an API client.
public interface ConnectionCallbacks {
}
