/*
 * When the text dialog closes, focus is cleared from its input field at once, and the keyboard is
 * hidden about 100 ms later by posting action 4 to the editor's queue. The input's d field must be
 * an AppCompatEditText or the cast throws.
 */
package app.imageeditor;

import android.content.DialogInterface;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.gms.internal.ads.tk;

import ru.quavilio.hag_selbezo.image_editor.widget.image_editor.ImageEditor;

    public final class EditorDismissListener implements DialogInterface.OnDismissListener {
        public final ImageEditor editor;
        public final tk dialogInput;

        public EditorDismissListener(ImageEditor editor, tk dialogInput) {
            this.editor = editor;
            this.dialogInput = dialogInput;
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            ImageEditor editor = this.editor;
            ((AppCompatEditText) dialogInput.d).clearFocus();
            EditorActionRunnable runnable = new EditorActionRunnable(editor, 4);
            editor.postDelayed(runnable, 100L);
        }
    }
