/*
 * Click listener for the editor's dialog buttons. Each action first dismisses the dialog and
 * clears the editor's pending-changes flag. Action 0 then restarts the editor's worker. Any other
 * action asks the presenter to go back, but only when the editor has a settings reference.
 */
package app.imageeditor;

import android.view.View;

import ru.quavilio.hag_selbezo.image_editor.widget.image_editor.ImageEditor;

    public final class EditorDialogClickListener implements View.OnClickListener {
        public final ImageEditor editor;
        public final androidx.appcompat.app.AlertDialog dialog;
        public final int action;

        public EditorDialogClickListener(ImageEditor editor, androidx.appcompat.app.AlertDialog dialog, int action) {
            this.action = action;
            this.editor = editor;
            this.dialog = dialog;
        }

        @Override
        public final void onClick(View v) {
            androidx.appcompat.app.AlertDialog dialog = this.dialog;
            ImageEditor editor = this.editor;
            switch (action) {
                case 0: {
                    dismissImageEditor(dialog, editor);
                    editor.restartWorker();
                    return;
                }
                default: {
                    dismissImageEditor(dialog, editor);
                    if (editor.settingsRef != null) {
                        editor.settingsRef.activity.presenter.goBack();
                    }
                    return;
                }
            }
        }

        /**
         * Clearing hasPendingChanges here, before restartWorker or goBack runs, means neither call
         * sees unsaved changes.
         */
        private static void dismissImageEditor(androidx.appcompat.app.AlertDialog dialog, ImageEditor editor) {
            dialog.dismiss();
            editor.hasPendingChanges = false;
        }
    }
