/*
 * Completes its l_2 task with a result through a or with an exception through b; only the first of
 * these calls takes effect.
 */
package S1;

/** Completion source of a location task. */
public class h {
    public final l_2 a = new l_2();

    public void a(Object result) {
        a.setResult(result);
    }

    public void b(Exception e) {
        a.setException(e);
    }
}
