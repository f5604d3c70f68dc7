/*
 * Implementations receive the binding context, the view, its div element and the state path.
 */
package binding;

import android.view.View;

import model.DivElement;
import paths.StatePath;

/** Binds a div to its view. */
public interface ChildBinder {
    void bind(BindingContext context, View view, DivElement div, StatePath path);
}
