/*
 * Click handler that recolours the text sticker selected in the image editor; TabClickListener's
 * colour picker dialog also uses apply.
 */
package textsettings;

import android.view.View;

import ru.quavilio.hag_selbezo.activity.Selbezo;
import ru.quavilio.hag_selbezo.image_editor.widget.image_editor.ImageEditor;
import ru.quavilio.hag_selbezo.image_editor.widget.text_settings_panel.TextSettingsPanel;
import stickers.TextStickerItem;

// Kind 1: applies the colour to the selected text sticker (text colour on the first tab, background on the second).
public class ColorClickListener implements View.OnClickListener {
    public final TextSettingsPanel panel;
    public final int color;
    public final int kind;

    public ColorClickListener(TextSettingsPanel panel, int color, int kind) {
        this.panel = panel;
        this.color = color;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        apply(panel, color);
    }

    /**
     * Does nothing when the activity has no image editor or no text is selected. Otherwise it
     * changes one colour and passes the other through unchanged.
     */
    static void apply(TextSettingsPanel panel, int color) {
        ImageEditor editor = ((Selbezo) panel.getContext()).imageEditor;
        if (editor == null) return;
        TextStickerItem item = editor.textView.getSelectedText();
        if (item == null) return;
        // firstTabSelected is set by TabClickListener kinds 4 and 5 and decides whether the text
        // or the background colour changes.
        if (panel.firstTabSelected) {
            item.setColors(color, item.backgroundColor);
        } else {
            item.setColors(item.textColor, color);
        }
        // Redraws the text view so the new colours show at once.
        editor.textView.invalidate();
    }
}
