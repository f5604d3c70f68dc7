// Stand-in for Material's minified MaterialCalendar (dead code only): d0 is the selector mode.
package com.google.android.material.datepicker;

public class q_2 {
    public int d0 = 1;

    public void J(int selector) {
        d0 = selector;
    }
}
