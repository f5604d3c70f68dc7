// Stand-in for Material's SideSheetBehavior (dead code only).
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

public class SideSheetBehavior<V extends View> {
    public WeakReference<V> p = new WeakReference<>(null);

    // startSettling
    public void t(View child, int state, boolean animate) {
    }
}
