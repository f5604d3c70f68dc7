// Stand-in for androidx.appcompat.widget.ListPopupWindow (minified members): a wrapper over the framework ListPopupWindow.
package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

public class ListPopupWindow {

    /**
     * Delegates to the framework ListPopupWindow, while androidx builds and measures its own
     * DropDownListView.
     */
    public final android.widget.ListPopupWindow popup;
    // p: anchor view; q: item click listener. Both are read when the popup is shown.
    public View p;
    public AdapterView.OnItemClickListener q;

    public ListPopupWindow(Context context) {
        popup = new android.widget.ListPopupWindow(context);
    }

    // setAdapter
    public void p(ListAdapter adapter) {
        popup.setAdapter(adapter);
    }

    // setBackgroundDrawable
    public void k(Drawable background) {
        popup.setBackgroundDrawable(background);
    }

    // setContentWidth
    public void r(int width) {
        popup.setContentWidth(width);
    }

    // setOnDismissListener
    public void t(PopupWindow.OnDismissListener listener) {
        popup.setOnDismissListener(listener);
    }

    // setModal
    public void s(boolean modal) {
        popup.setModal(modal);
    }

    // show
    public void g() {
        popup.setAnchorView(p);
        popup.setOnItemClickListener(q);
        popup.show();
    }

    public void dismiss() {
        popup.dismiss();
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public ListView getListView() {
        return popup.getListView();
    }
}
