/*
 * UI-thread half of image loading for SaveImageThread. Action 0 shows the progress bar and
 * disables the editor settings. Any other action re-enables the settings and dismisses the
 * progress bar. The load path posts action 1 only after setImage returns 0.
 */
package app.imageeditor;

import ru.quavilio.hag_selbezo.image_editor.widget.image_editor.ImageEditor;

    public final class ImageEditorPostRunnable implements Runnable {
        public final SaveImageThread saveThread;
        public final int action;

        public ImageEditorPostRunnable(SaveImageThread saveThread, int action) {
            this.action = action;
            this.saveThread = saveThread;
        }

        @Override
        public final void run() {
            SaveImageThread saveThread = this.saveThread;
            switch (action) {
                case 0: {
                    o2.Snackbar progressDialog = saveThread.progressDialog;
                    progressDialog.show();
                    ImageEditor editor = saveThread.editor;
                    editor.setSettingsEnabled(false);
                    return;
                }
                default: {
                    ImageEditor editor = saveThread.editor;
                    editor.setSettingsEnabled(true);
                    saveThread.progressDialog.dismiss(3);
                    return;
                }
            }
        }
    }
