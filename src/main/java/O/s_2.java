package O;

/** Marker interface. */
public interface s_2 {
}
