// Stand-in for androidx.recyclerview's minified LayoutManager: the orientation and span count a RecyclerView lays out with.
package androidx.recyclerview.widget;

import android.view.View;

public class f0_2 {
    // e: the running smooth scroller, if any.
    public M_2 e;
    public int orientation = RecyclerView.VERTICAL;
    public int spanCount = 1;
    public final RecyclerView recyclerView;

    public f0_2(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getChildCount() {
        return recyclerView.getChildCount();
    }

    public View getChildAt(int index) {
        return recyclerView.getChildAt(index);
    }

    public int getPosition(View view) {
        return recyclerView.getChildAdapterPosition(view);
    }
}
