// Stand-in for Material's minified ClearTextEndIconDelegate (dead code only).
package com.google.android.material.textfield;

import android.widget.EditText;

public class c_2 extends l_2 {
    public EditText i;

    public void t(boolean visible) {
    }

    public void q() {
    }
}
