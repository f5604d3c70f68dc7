/*
 * An immutable field name used as a key when encoding.
 */
package encoding;

/** A named field. */
public class FieldSpec {
    public final String name;

    public FieldSpec(String name) {
        this.name = name;
    }
}
