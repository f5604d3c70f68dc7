package app.dialog;

import java.util.ArrayList;

public abstract class ListUtils {
    public static void removeLastItem(ArrayList list) {
        list.removeLast();
    }

    public static void removeFirstItem(ArrayList list) {
        list.removeFirst();
    }
}
