/*
 * Pairs a div with the resolver used to evaluate its expressions; both are fixed at construction.
 */
package items;

import expressions.ExpressionResolver;
import model.DivElement;

/** A div with its resolver. */
public class DivItem {
    public final DivElement div;
    public final ExpressionResolver resolver;

    public DivItem(DivElement div, ExpressionResolver resolver) {
        this.div = div;
        this.resolver = resolver;
    }
}
