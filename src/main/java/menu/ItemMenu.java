package menu;

import java.util.ArrayList;
import java.util.List;

import m.ExpandableAction;

// Model of a popup menu: its items in order.
public class ItemMenu {
    public final List<ExpandableAction> itemList = new ArrayList<>();

    /**
     * Appends a new item with the title to the end of itemList; group, id and order do not affect
     * it, so items stay in insertion order.
     */
    public ExpandableAction addItem(int group, int id, int order, CharSequence title) {
        ExpandableAction item = new ExpandableAction(title);
        itemList.add(item);
        return item;
    }
}
