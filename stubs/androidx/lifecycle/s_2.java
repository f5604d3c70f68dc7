// Stand-in for androidx.lifecycle's minified LifecycleOwner: f() is getLifecycle().
package androidx.lifecycle;

public interface s_2 {
    LifecycleRegistry f();
}
