/*
 * Keeps one fixed ResultWrapper reference, set at construction.
 */
package app.dialog;

import update.ResultWrapper;

public final class UpdateHolder {
    public final ResultWrapper manager;

    public UpdateHolder(ResultWrapper manager) {
        this.manager = manager;
    }
}
