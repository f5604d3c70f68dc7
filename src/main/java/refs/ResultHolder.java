/*
 * Carries an int kind with any value; both are final and fixed at construction.
 */
package refs;

// A kind-tagged reference handed to list cells (kind 19: the StickerPicker owning the list).
public class ResultHolder {
    public final int kind;
    public final Object value;

    public ResultHolder(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
