/*
 * Lets a container be told its wrap direction as an int.
 */
package app.widget;

public interface CollectionContainer {
    void setWrapDirection(int direction);
}
