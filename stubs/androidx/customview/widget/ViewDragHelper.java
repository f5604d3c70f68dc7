// Stand-in for androidx.customview.widget.ViewDragHelper (dead code only): drag state and a settle step.
package androidx.customview.widget;

public class ViewDragHelper {
    public int dragState;

    public void setDragState(int state) {
        dragState = state;
    }

    // continueSettling: true while a settle is still running.
    public boolean g() {
        return false;
    }
}
