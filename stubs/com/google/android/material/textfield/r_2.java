// Stand-in for Material's minified PasswordToggleEndIconDelegate (dead code only).
package com.google.android.material.textfield;

import android.widget.EditText;

public class r_2 extends l_2 {
    public EditText f;

    public void q() {
    }
}
