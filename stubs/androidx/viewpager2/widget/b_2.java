// Stand-in for viewpager2's minified FakeDrag: the state the app's own fake-drag code reads and writes.
package androidx.viewpager2.widget;

import android.view.VelocityTracker;

import androidx.recyclerview.widget.RecyclerView;

public class b_2 {
    public final ViewPager2 a;
    public final d_2 b;
    public final RecyclerView c;
    // d: velocity tracker; e: maximum fling velocity; f: requested drag distance; g: distance actually scrolled; h: drag start time.
    public VelocityTracker d;
    public int e;
    public float f;
    public int g;
    public long h;

    public b_2(ViewPager2 pager, d_2 scrollEvents, RecyclerView recyclerView) {
        this.a = pager;
        this.b = scrollEvents;
        this.c = recyclerView;
    }
}
