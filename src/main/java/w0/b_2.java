package w0;

// A writable database.
public interface b_2 {
    // Runs one SQL statement.
    void h(String sql);
}
