/*
 * Couples a g_2 holder with an S1.h source; both fields are final.
 */
package q1;

// A listener registration with the task it completes.
public class y_2 {
    public final g_2 holder;
    public final S1.h source;

    public y_2(g_2 holder, S1.h source) {
        this.holder = holder;
        this.source = source;
    }
}
