/*
 * Callback invoked with the ResultTask once that task has completed.
 */
package S1;

/** Told when a ResultTask completes. */
public interface OnCompleteListener {
    void onComplete(ResultTask task);
}
