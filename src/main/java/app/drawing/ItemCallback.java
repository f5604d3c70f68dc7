/*
 * A callback interface with a single method that receives an exception from its caller.
 */
package app.drawing;

public interface ItemCallback {
    void onException(Exception exception);
}
