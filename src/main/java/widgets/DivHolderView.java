/*
 * Exposes the DivProperties a view is bound to, through one getter.
 */
package widgets;

import model.DivProperties;

// A view bound to a div.
public interface DivHolderView {
    DivProperties getDiv();
}
