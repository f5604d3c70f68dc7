// Stand-in for viewpager2's minified ScrollEventAdapter.ScrollEventValues: b page position, c offset in px, a offset fraction.
package androidx.viewpager2.widget;

public class c_2 {
    public float a;
    public int b;
    public int c;

    public void reset() {
        a = 0f;
        b = -1;
        c = 0;
    }
}
