package u4;

// Supplies a value.
public interface a_2 {
    Object get();
}
