/*
 * Holds a single final reference to a MainPresenter.
 */
package app.selbezo.ui;

public final class PresenterHolder {
    public final MainPresenter presenter;

    public PresenterHolder(MainPresenter presenter) {
        this.presenter = presenter;
    }
}
