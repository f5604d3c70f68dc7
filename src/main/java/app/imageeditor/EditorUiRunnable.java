package app.imageeditor;

import android.content.Context;
import android.widget.Toast;

import imageeditor.CommitModeThread;

import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.image_editor.widget.image_editor.ImageEditor;

    /**
     * Runs on the UI thread for CommitModeThread. Action 0 calls progressDialog.show() and blocks
     * input. Action 1 calls dismiss(3) and unblocks input. Actions 2 and 3 show the same error toast.
     */
    public final class EditorUiRunnable implements Runnable {
        public final CommitModeThread panel;
        public final int action;

        public EditorUiRunnable(CommitModeThread panel, int action) {
            this.action = action;
            this.panel = panel;
        }

        @Override
        public final void run() {
            switch (action) {
                case 0:
                    panel.progressDialog.show();
                    ImageEditor.blockInput(panel.editor);
                    return;
                case 1:
                    panel.progressDialog.dismiss(3);
                    ImageEditor.unblockInput(panel.editor);
                    return;
                case 2: {
                    Context context = panel.editor.getContext();
                    Context applicationContext = context.getApplicationContext();
                    Toast.makeText(applicationContext, R.string.image_out_of_memory, Toast.LENGTH_LONG).show();
                    return;
                }
                case 3: {
                    Context context = panel.editor.getContext();
                    Context applicationContext2 = context.getApplicationContext();
                    Toast.makeText(applicationContext2, R.string.image_out_of_memory, Toast.LENGTH_LONG).show();
                    return;
                }
                default:
                    ImageEditor imageEditor = panel.editor;
                    // Any other value marks the edit as pending before the sticker editor closes
                    // with panel.actionRunnable.
                    imageEditor.hasPendingChanges = true;
                    imageEditor.closeStickerEditor(panel.actionRunnable);
                    return;
            }
        }
    }
