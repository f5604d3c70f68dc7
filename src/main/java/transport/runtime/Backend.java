package transport.runtime;

// A transport backend.
public interface Backend {
}
