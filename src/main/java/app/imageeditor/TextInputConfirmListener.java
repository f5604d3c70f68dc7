/*
 * Confirm handler for the text-entry dialog. Empty text shows a toast and leaves the dialog open.
 * Otherwise the dialog is dismissed and the text either replaces the text view's text or becomes a
 * new text sticker, which is stored in the sticker model and made the current selection.
 */
package app.imageeditor;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.gms.internal.ads.tk;

import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.image_editor.widget.image_editor.ImageEditor;
import ru.quavilio.hag_selbezo.image_editor.widget.image_editor.TextStickerView;
import stickers.StickerItem;
import stickers.TextStickerItem;

    public final class TextInputConfirmListener implements View.OnClickListener {
        public final ImageEditor editor;
        public final tk dialogInput;
        public final androidx.appcompat.app.AlertDialog dialog;
        public final boolean editExisting;

        public TextInputConfirmListener(ImageEditor editor, tk dialogInput, androidx.appcompat.app.AlertDialog dialog, boolean editExisting) {
            this.editor = editor;
            this.dialogInput = dialogInput;
            this.dialog = dialog;
            this.editExisting = editExisting;
        }

        @Override
        public void onClick(View v) {
            ImageEditor editor = this.editor;

            // The input's d field must be an AppCompatEditText or the cast throws.
            Editable editable = ((AppCompatEditText) dialogInput.d).getText();
            // isEmpty is true for null or zero length, so text made only of spaces is accepted.
            if (TextUtils.isEmpty(editable)) {
                Toast.makeText(editor.getContext().getApplicationContext(), R.string.image_text_empty, Toast.LENGTH_LONG).show();
            } else {
                dialog.dismiss();
                String text = editable.toString();
                if (editExisting) {
                    editor.textView.setText(text);
                } else {
                    TextStickerView textView = editor.textView;
                    StickerItem stickerItem = textView.selectedSticker;
                    // The previous selection loses its selected flag before the new sticker takes
                    // its place.
                    if (stickerItem != null) {
                        stickerItem.selected = false;
                    }
                    // The sticker is sized from the text view's measured size, which is 0 before
                    // the view has been measured.
                    StickerItem item = new TextStickerItem(textView.closeIcon, textView.rotateIcon,
                            text, textView.getMeasuredWidth(), textView.getMeasuredHeight());
                    StickerViewModel model = textView.stickerModel;
                    // The key is taken from nextId, which then advances, so each sticker added
                    // here gets a fresh key and never replaces an earlier one.
                    model.stickers.put(model.nextId, item);
                    model.nextId = model.nextId + 1;
                    textView.selectedSticker = item;
                    // Bounds are refreshed before invalidate so the next draw uses them.
                    textView.updateStickerBounds();
                    textView.invalidate();
                }
            }
        }
    }
