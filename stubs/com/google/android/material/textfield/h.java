// Stand-in for Material's minified DropdownMenuEndIconDelegate (dead code only).
package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;

public class h extends l_2 {
    public AutoCompleteTextView h;
    public boolean m;
    public long o;

    public void t(boolean popupShowing) {
    }

    public void u() {
    }
}
