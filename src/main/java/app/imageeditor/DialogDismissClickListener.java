package app.imageeditor;

import android.view.View;

import ru.quavilio.hag_selbezo.image_editor.widget.image_editor.ImageEditor;
import ru.quavilio.hag_selbezo.image_editor.widget.text_settings_panel.TextSettingsPanel;

    public final class DialogDismissClickListener implements View.OnClickListener {
        public final androidx.appcompat.app.h dialog;
        public final int action;

        public DialogDismissClickListener(androidx.appcompat.app.h dialog, int action) {
            this.action = action;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View v) {
            androidx.appcompat.app.h dialog = this.dialog;
            // Every action value, known or not, ends the same way: the dialog is dismissed.
            switch (action) {
                case 0: {
                    int i = ImageEditor.DEFAULT_MODE;
                    dialog.dismiss();
                    return;
                }
                case 1: {
                    int i = ImageEditor.DEFAULT_MODE;
                    dialog.dismiss();
                    return;
                }
                case 2:
                    int i = TextSettingsPanel.defaultTab;
                    dialog.dismiss();
                    return;
                default:
                    dialog.dismiss();
                    return;
            }
        }
    }
