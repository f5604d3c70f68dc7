/*
 * Toggles the EditorView colour panel, taking the colour button's selected state as whether the
 * panel is open now, so that state must track the panel.
 */
package listener;

import android.view.View;

import ru.quavilio.hag_selbezo.customview.EditorView;

/** EditorView button: toggles the colour panel. */
public class ColorClickListener implements View.OnClickListener {
    public final EditorView view;

    public ColorClickListener(EditorView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.setColorPanelShown(!view.colorButton.isSelected());
    }
}
