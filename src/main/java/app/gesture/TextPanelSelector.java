/*
 * Switches the text panel's color tabs to the given state and keeps at most one color item
 * selected in its adapter, using adapter.mode as the selected position.
 */
package app.gesture;

import android.widget.LinearLayout;

import app.gallery.MediaAdapter;
import ru.quavilio.hag_selbezo.activity.Selbezo;
import ru.quavilio.hag_selbezo.image_editor.widget.text_settings_panel.TextSettingsPanel;

public final class TextPanelSelector {

    public final Selbezo activity;

    public TextPanelSelector(Selbezo selbezo) {
        this.activity = selbezo;
    }

    /**
     * Notifies only the old and new positions, with payloads, so those items alone rebind. For
     * example, with mode 4 and kind 7, position 4 gets ITEM_UNSELECT, mode becomes 7, and 7 gets
     * ITEM_SELECT. kind -1 just clears the selection.
     */
    public final void setItemSelected(final int kind, final boolean selected) {
        TextSettingsPanel panel = this.activity.editorSettings.textPanel;
        ((LinearLayout) ((ads.DivStateBinder) panel.binding.colorPanel).firstTab).setSelected(selected);
        ((LinearLayout) ((ads.DivStateBinder) panel.binding.colorPanel).secondTab).setSelected(false ^ selected);
        if (kind != -1) {
            MediaAdapter adapter = panel.colorAdapter;
            int mode = adapter.mode;
            if (mode != -1) {
                adapter.notifyItemChanged(mode, "ITEM_UNSELECT");
            }
            adapter.mode = kind;
            adapter.notifyItemChanged(adapter.mode, "ITEM_SELECT");
            return;
        }
        MediaAdapter adapter2 = panel.colorAdapter;
        int mode2 = adapter2.mode;
        if (mode2 != -1) {
            adapter2.notifyItemChanged(mode2, "ITEM_UNSELECT");
        }
        adapter2.mode = -1;
    }
}
