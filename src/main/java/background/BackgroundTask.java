/*
 * Immutable holder: three untyped slots and an int kind, all fixed at construction.
 */
package background;

/** Opaque three-slot holder with a kind. */
public class BackgroundTask {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public BackgroundTask(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }
}
