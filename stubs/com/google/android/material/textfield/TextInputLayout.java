// Stand-in for Material's TextInputLayout (dead code only): a LinearLayout with the two minified view fields read.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public final EndLayout d;
    public final View e;

    public TextInputLayout(Context context) {
        this(context, null);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        d = new EndLayout(new View(context));
        e = new View(context);
    }

    public static class EndLayout {
        public final View h;

        public EndLayout(View endIcon) {
            this.h = endIcon;
        }
    }
}
