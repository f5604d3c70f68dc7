/*
 * Groups a table's schema for comparison: columns by name, foreign keys and indices as sets.
 */
package t0;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

// A table's columns, foreign keys and indices.
public class TableInfo {
    public final String name;
    public final Map<String, Column> columns;
    public final Set<ForeignKey> foreignKeys;
    public final Set<Index> indices;

    public TableInfo(String name, Map<String, Column> columns, Set<ForeignKey> foreignKeys, Set<Index> indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    // The schema found in the database (not read here: an empty table info).
    public static TableInfo read(w0.SupportSQLiteDatabase db, String table) {
        // Always empty collections, so the result equals only another empty schema with the same
        // name.
        return new TableInfo(table, new HashMap<>(), new HashSet<>(), new HashSet<>());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TableInfo)) return false;
        TableInfo t = (TableInfo) o;
        // indices uses Objects.equals, so null on both sides matches; name, columns and
        // foreignKeys must be non-null.
        return name.equals(t.name) && columns.equals(t.columns) && foreignKeys.equals(t.foreignKeys) && Objects.equals(indices, t.indices);
    }

    @Override
    public int hashCode() {
        // indices is left out of the hash, which still keeps equal objects hashing alike.
        return Objects.hash(name, columns, foreignKeys);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys + ", indices=" + indices + "}";
    }
}
