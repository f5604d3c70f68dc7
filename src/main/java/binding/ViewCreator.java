/*
 * Builds a view for a div element using the given resolver.
 */
package binding;

import android.view.View;

import expressions.ExpressionResolver;
import model.DivElement;

/** Creates the view of a div. */
public interface ViewCreator {
    View create(DivElement div, ExpressionResolver resolver);
}
