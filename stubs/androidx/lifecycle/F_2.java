// Stand-in for androidx.lifecycle's minified ProcessLifecycleOwner (dead code only).
package androidx.lifecycle;

public class F_2 {
    public int b;
    public int c;
    public boolean d;
    public boolean e;
    public final Registry g = new Registry();

    public static class Registry {
        public void d(m_2 event) {
        }
    }
}
