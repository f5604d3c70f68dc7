/*
 * Two no-argument callbacks, one for a finished share and one for a failed one.
 */
package app.task;

/** Told when a share of ShareView finishes. */
public interface ShareListener {
    void onComplete();

    void onError();
}
