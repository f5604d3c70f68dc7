/*
 * Removes the last or first element of a list in place; both methods throw
 * IndexOutOfBoundsException when the list is empty.
 */
package app.dialog;

import java.util.ArrayList;

public abstract class ListUtils {
    public static void removeLastItem(ArrayList list) {
        list.remove(list.size() - 1);
    }

    public static void removeFirstItem(ArrayList list) {
        list.remove(0);
    }
}
