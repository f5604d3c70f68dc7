/*
 * Immutable pairing of a div view and the expression resolver its bindings use.
 */
package binding;

import expressions.ExpressionResolver;

/** A div view with the resolver its expressions use. */
public class BindingContext {
    public final DivView divView;
    public final ExpressionResolver expressionResolver;

    public BindingContext(DivView divView, ExpressionResolver expressionResolver) {
        this.divView = divView;
        this.expressionResolver = expressionResolver;
    }

    public BindingContext withResolver(ExpressionResolver resolver) {
        // The same resolver, compared by identity, returns this and avoids a copy; otherwise a new
        // context keeps the same div view.
        return resolver == expressionResolver ? this : new BindingContext(divView, resolver);
    }
}
