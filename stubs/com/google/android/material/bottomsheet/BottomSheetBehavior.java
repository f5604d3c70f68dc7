// Stand-in for Material's BottomSheetBehavior (dead code only).
package com.google.android.material.bottomsheet;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

public class BottomSheetBehavior<V extends View> {
    public ViewDragHelper viewDragHelper;
    public int state = 4;

    public void setStateInternal(int state) {
        // Only stores the state; Material's also notifies its callbacks.
        this.state = state;
    }
}
