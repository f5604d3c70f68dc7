// Stand-in for a minified androidx.appcompat delegate helper (dead code only).
package androidx.appcompat.app;

public class p_2 {
    public void a() {
    }
}
