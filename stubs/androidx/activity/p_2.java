// Stand-in for androidx.activity's minified helper with a static a(p_2) (dead code only).
package androidx.activity;

public class p_2 {
    public static void a(p_2 target) {
    }
}
