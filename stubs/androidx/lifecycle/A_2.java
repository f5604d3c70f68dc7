// Stand-in for androidx.lifecycle's minified Observer: a(value) receives each new value.
package androidx.lifecycle;

public interface A_2 {
    void a(Object value);
}
