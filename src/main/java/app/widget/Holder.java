/*
 * Lets an implementation be told how many columns to use.
 */
package app.widget;

public interface Holder {
    void setColumnCount(int count);
}
