// Stand-in for Material's SwipeDismissBehavior (dead code only): r() says whether a view may be dismissed.
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior<V extends View> {
    // e: swipe direction; b: dismiss listener.
    public int e;
    public OnDismissListener b;

    public boolean r(View view) {
        return false;
    }

    public interface OnDismissListener {
        void p(View view);
    }
}
