/*
 * Stores one int kind, fixed at construction.
 */
package o1;

// An int-kind holder (api key / font provider).
public class g_2 {
    public final int kind;

    public g_2(int kind) {
        this.kind = kind;
    }
}
