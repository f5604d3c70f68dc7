/*
 * Immutable foreign-key description with value equality over all five fields.
 */
package t0;

import java.util.List;
import java.util.Objects;

// A foreign key of a table.
public class ForeignKey {
    public final String table;
    public final String onDelete;
    public final String onUpdate;
    public final List<String> columns;
    public final List<String> refColumns;

    public ForeignKey(String table, String onDelete, String onUpdate, List<String> columns, List<String> refColumns) {
        this.table = table;
        this.onDelete = onDelete;
        this.onUpdate = onUpdate;
        this.columns = columns;
        this.refColumns = refColumns;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ForeignKey)) return false;
        ForeignKey k = (ForeignKey) o;
        // Each field's own equals is called, so none may be null; column lists must match in
        // order, e.g. [a, b] differs from [b, a].
        return table.equals(k.table) && onDelete.equals(k.onDelete) && onUpdate.equals(k.onUpdate)
                && columns.equals(k.columns) && refColumns.equals(k.refColumns);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields equals compares, so equal keys hash alike.
        return Objects.hash(table, onDelete, onUpdate, columns, refColumns);
    }

    @Override
    public String toString() {
        return "ForeignKey{table='" + table + "', onDelete='" + onDelete + "', onUpdate='" + onUpdate + "', columns=" + columns + ", refColumns=" + refColumns + "}";
    }
}
