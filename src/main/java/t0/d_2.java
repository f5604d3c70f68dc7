package t0;

import java.util.List;
import java.util.Objects;

// An index of a table.
public class d_2 {
    public final List<String> columns;
    public final String name;
    public final boolean unique;

    public d_2(List<String> columns, String name, boolean unique) {
        this.columns = columns;
        this.name = name;
        this.unique = unique;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof d_2)) return false;
        d_2 i = (d_2) o;
        return unique == i.unique && columns.equals(i.columns) && name.equals(i.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(columns, name, unique);
    }

    @Override
    public String toString() {
        return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + "}";
    }
}
