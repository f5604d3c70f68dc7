/*
 * Immutable column description used to compare schemas.
 */
package t0;

import java.util.Objects;

// A table column as declared.
public class Column {
    public final int primaryKeyPosition;
    public final String name;
    public final String type;
    public final String defaultValue;
    public final boolean notNull;
    public final int createdFrom;

    public Column(int primaryKeyPosition, String name, String type, String defaultValue, boolean notNull, int createdFrom) {
        this.primaryKeyPosition = primaryKeyPosition;
        this.name = name;
        this.type = type;
        this.defaultValue = defaultValue;
        this.notNull = notNull;
        this.createdFrom = createdFrom;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Column)) return false;
        Column c = (Column) o;
        // createdFrom is not compared; type and defaultValue may be null, but name must not be,
        // since equals is called on it.
        return primaryKeyPosition == c.primaryKeyPosition && notNull == c.notNull && name.equals(c.name)
                && Objects.equals(type, c.type) && Objects.equals(defaultValue, c.defaultValue);
    }

    @Override
    public int hashCode() {
        // Only fields that equals also compares are hashed, so equal columns hash alike;
        // defaultValue is left out, which keeps that rule.
        return Objects.hash(name, type, notNull, primaryKeyPosition);
    }

    @Override
    public String toString() {
        return "Column{name='" + name + "', type='" + type + "', notNull=" + notNull + ", primaryKeyPosition=" + primaryKeyPosition + ", defaultValue='" + defaultValue + "'}";
    }
}
