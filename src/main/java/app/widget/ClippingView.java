/*
 * Lets a view be told whether it should clip.
 */
package app.widget;

public interface ClippingView {
    void setNeedClipping(boolean needClipping);
}
