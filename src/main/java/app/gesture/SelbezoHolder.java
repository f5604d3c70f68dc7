/*
 * Wraps a Selbezo activity so other objects can reach its presenter through one field.
 */
package app.gesture;

import ru.quavilio.hag_selbezo.activity.Selbezo;

public final class SelbezoHolder {
    public final Selbezo activity;

    public SelbezoHolder(Selbezo activity) {
        this.activity = activity;
    }
}
