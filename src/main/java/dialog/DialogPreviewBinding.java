/*
 * Keeps a process-wide instance in a volatile static, so its assignment is seen by every thread.
 */
package dialog;

/** App-wide singleton that App creates at start. */
public final class DialogPreviewBinding {

    public static volatile DialogPreviewBinding instance;
    public final int kind;

    public DialogPreviewBinding(int kind) {
        this.kind = kind;
    }
}
