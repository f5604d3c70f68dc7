// Stand-in for androidx.lifecycle's minified DefaultLifecycleObserver: a=create, b=start, d=resume, e=pause, g=stop, f=destroy.
package androidx.lifecycle;

public interface e_2 {
    default void a(s_2 owner) {
    }

    default void b(s_2 owner) {
    }

    default void d(s_2 owner) {
    }

    default void e(s_2 owner) {
    }

    default void g(s_2 owner) {
    }

    default void f(s_2 owner) {
    }
}
