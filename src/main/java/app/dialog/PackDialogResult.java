package app.dialog;

/**
 * Outcome values that PackDialogs posts to presenter.results when some dialogs open.
 */
public enum PackDialogResult {
    UNLOCK_PACK,
    GOT_DIAMONDS,
    NOT_ENOUGH_DIAMONDS
}
