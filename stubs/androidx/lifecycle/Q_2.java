// Stand-in for androidx.lifecycle's minified ViewModel: a base class only.
package androidx.lifecycle;

public abstract class Q_2 {
    public Q_2() {
    }
}
