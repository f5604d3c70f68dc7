// Stand-in for androidx.activity's minified lifecycle-owner type (dead code only).
package androidx.activity;

public interface K_2 {
}
