/*
 * Immutable index description with value equality.
 */
package t0;

import java.util.List;
import java.util.Objects;

// An index of a table.
public class Index {
    public final List<String> columns;
    public final String name;
    public final boolean unique;

    public Index(List<String> columns, String name, boolean unique) {
        this.columns = columns;
        this.name = name;
        this.unique = unique;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Index)) return false;
        Index i = (Index) o;
        // Column order matters, and name must be non-null since equals is called on it.
        return unique == i.unique && columns.equals(i.columns) && name.equals(i.name);
    }

    @Override
    public int hashCode() {
        // Same three fields as equals, so equal indices hash alike.
        return Objects.hash(columns, name, unique);
    }

    @Override
    public String toString() {
        return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + "}";
    }
}
