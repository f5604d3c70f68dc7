// Stand-in for Material's minified EndIconDelegate base (dead code only).
package com.google.android.material.textfield;

import android.view.View;

public class l_2 {
    public View d;
}
