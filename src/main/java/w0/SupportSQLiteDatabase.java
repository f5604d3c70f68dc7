package w0;

// A writable database.
public interface SupportSQLiteDatabase {
    // Runs one SQL statement.
    void h(String sql);
}
