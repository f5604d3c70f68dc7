/*
 * Holds the root container and the counter and details views it may show, which stay null until
 * created. ErrorViewAction removes detailsView and clears it.
 */
package app.errors;

import android.view.ViewGroup;

/** Shows an error counter or the error details over root. */
public class ErrorViewController {
    public final ViewGroup root;
    public ErrorViewModel model;
    public ViewGroup counterView;
    public DetailsView detailsView;

    public ErrorViewController(ViewGroup root) {
        this.root = root;
    }
}
