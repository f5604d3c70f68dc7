// Stand-in for androidx.lifecycle.ViewModel: a base class only.
package androidx.lifecycle;

public abstract class ViewModel {
    public ViewModel() {
    }
}
