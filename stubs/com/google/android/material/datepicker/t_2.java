// Stand-in for Material's minified MaterialDatePicker (dead code only).
package com.google.android.material.datepicker;

import android.view.View;
import android.widget.Checkable;

public class t_2 {
    public View N0;
    public Checkable L0;
    public int A0;

    public Selector J() {
        return new Selector();
    }

    public void N(Checkable toggle) {
    }

    public void M() {
    }

    public static class Selector {
        // isSelectionComplete
        public boolean E() {
            // Always false here, whatever the selection.
            return false;
        }
    }
}
