/*
 * ResultTask subtype whose g completes the task with an exception, as setException does.
 */
package S1;

import java.util.concurrent.Executor;

/** Location task: a ResultTask with the location client's member names. */
public class l_2 extends ResultTask {

    public void f(Executor executor, Object listener) {
    }

    public void g(Exception e) {
        setException(e);
    }
}
