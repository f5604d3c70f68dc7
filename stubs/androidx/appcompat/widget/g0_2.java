// Stand-in for a minified androidx.appcompat.widget interface (dead code only): a supertype marker.
package androidx.appcompat.widget;

public interface g0_2 {
}
