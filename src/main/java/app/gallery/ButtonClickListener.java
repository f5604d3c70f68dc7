/*
 * Click handler that sends every tap to the listener's onAddClick; the stored type is kept, but
 * both switch branches make the same call.
 */
package app.gallery;

import android.view.View;

import listeners.ImageActionListener;

public final class ButtonClickListener implements View.OnClickListener {

    public final int type;
    public final ImageActionListener listener;

    public ButtonClickListener(int type, ImageActionListener listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0 -> listener.onAddClick();
            default -> listener.onAddClick();
        }
    }
}
