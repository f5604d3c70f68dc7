// Stand-in for androidx.activity's minified one-shot runnable holder (dead code only).
package androidx.activity;

public class k_2 {
    public Runnable c;
}
