/*
 * Pairs its provider with an int kind; both are final and set at construction.
 */
package provider;

// Observer of variable changes, owned by its provider.
public class VariableObserver {
    public final VariableProvider provider;
    public final int kind;

    public VariableObserver(VariableProvider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }
}
