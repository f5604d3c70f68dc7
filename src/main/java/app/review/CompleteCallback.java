/*
 * Implementers receive a CompleteResult through onComplete.
 */
package app.review;

public interface CompleteCallback {
    void onComplete(CompleteResult result);
}
