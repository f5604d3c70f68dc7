// Stand-in for a minified Material timepicker class (dead code only).
package com.google.android.material.timepicker;

public class e_2 {
    public void l() {
    }
}
