/*
 * Lets a view be told its orientation as an int.
 */
package app.widget;

public interface DivView {
    void setOrientation(int orientation);
}
