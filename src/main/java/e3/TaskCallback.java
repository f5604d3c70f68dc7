/*
 * Completion listener that removes one task source from the connector's pending sources, whatever
 * the outcome.
 */
package e3;

import S1.OnCompleteListener;
import S1.ResultTask;
import S1.TaskSource;
import w2.ServiceConnector;

/** Kind 10: on completion drops the source from the connector's pending sources. */
public class TaskCallback implements OnCompleteListener {
    public final ServiceConnector connector;
    public final int kind;
    public final TaskSource source;

    public TaskCallback(ServiceConnector connector, int kind, TaskSource source) {
        this.connector = connector;
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void onComplete(ResultTask task) {
        // Holds connector.lock so the removal does not interleave with other code that locks it;
        // the task's result is not read.
        synchronized (connector.lock) {
            connector.pendingSources.remove(source);
        }
    }
}
