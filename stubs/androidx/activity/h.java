// Stand-in for androidx.activity's minified back-callback observer (dead code only).
package androidx.activity;

public class h {
    public final K_2 a;
    public final o_2 b;

    public h(K_2 owner, o_2 outer) {
        this.a = owner;
        this.b = outer;
    }
}
