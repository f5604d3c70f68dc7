/*
 * Lets callers read or replace a holder's whole item list.
 */
package widgets;

import java.util.List;

// A view group showing a list of div items.
public interface CollectionHolder {
    List<?> getItems();

    void setItems(List<?> items);
}
