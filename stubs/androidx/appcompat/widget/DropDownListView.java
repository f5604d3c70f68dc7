// Stand-in for androidx.appcompat.widget.DropDownListView (dead code only): a framework ListView.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class DropDownListView extends ListView {
    public Runnable mResolveHoverRunnable;

    public DropDownListView(Context context) {
        super(context);
    }

    public DropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores mResolveHoverRunnable, while androidx skips this update while that runnable is
     * pending.
     */
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
