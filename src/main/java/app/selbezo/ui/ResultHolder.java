/*
 * Immutable pair of a kind number and an untyped handler, both fixed at construction.
 */
package app.selbezo.ui;

/** Result callback of a load: kind 23 hands the loaded image-editor item back to its GalleryActionHandler. */
public class ResultHolder {
    public final int kind;
    public final Object handler;

    public ResultHolder(int kind, Object handler) {
        this.kind = kind;
        this.handler = handler;
    }
}
