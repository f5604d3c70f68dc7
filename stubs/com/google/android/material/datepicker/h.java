// Stand-in for Material's minified DateFormatTextWatcher (dead code only).
package com.google.android.material.datepicker;

import android.widget.TextView;

import java.text.DateFormat;

public class h {
    public TextView b;
    public DateFormat d;

    public void a() {
    }
}
