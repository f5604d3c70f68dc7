/*
 * Pairs a ListPopupWindow with the data currently bound to it.
 */
package select;

import android.widget.ListPopupWindow;

// A list popup and the data bound to it.
public class ListState {
    public Object boundData;
    public ListPopupWindow popup;
}
