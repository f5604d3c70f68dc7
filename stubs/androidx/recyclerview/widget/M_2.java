// Stand-in for androidx.recyclerview's minified SmoothScroller: k() stops it.
package androidx.recyclerview.widget;

public class M_2 {
    public final RecyclerView recyclerView;

    public M_2(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void k() {
        recyclerView.f0.stop();
    }
}
