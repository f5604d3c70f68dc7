/*
 * Holds an int kind that is fixed once the builder is constructed.
 */
package G1;

/** Client builder of an API; keeps its kind. */
public class f {
    public final int kind;

    public f(int kind) {
        this.kind = kind;
    }
}
