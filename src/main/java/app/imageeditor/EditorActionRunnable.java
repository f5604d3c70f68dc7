/*
 * Runnable that carries out one of several editor actions chosen by number. Action 0 makes the
 * sticker view visible and action 1 makes the text sticker view visible, each before switching the
 * editor mode. Actions 2 and 3 only switch the mode.
 */
package app.imageeditor;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import ru.quavilio.hag_selbezo.image_editor.widget.image_editor.ImageEditor;
import ru.quavilio.hag_selbezo.image_editor.widget.image_editor.TextStickerView;
import utils.ImageUtils;

    public final class EditorActionRunnable implements Runnable {
        public final ImageEditor editor;
        public final int action;

        public EditorActionRunnable(ImageEditor editor, int action) {
            this.action = action;
            this.editor = editor;
        }

        @Override
        public final void run() {
            final ImageEditor editor = this.editor;
            switch (action) {
                case 0:
                    editor.stickerView.setVisibility(View.VISIBLE);
                    editor.setMode(2);
                    return;
                case 1:
                    TextStickerView textStickerView = editor.textView;
                    textStickerView.setVisibility(View.VISIBLE);
                    editor.setMode(3);
                    return;
                case 2: {
                    editor.setMode(1);
                    return;
                }
                case 3: {
                    editor.setMode(0);
                    return;
                }
                case 4: {
                    // Action 4 and any unknown value hide the keyboard for the text view. The
                    // editor's context must be an Activity or the cast throws, and nothing happens
                    // once that activity is finishing.
                    Context context = editor.getContext();
                    if (!((Activity) context).isFinishing()) {
                        ImageUtils.hideKeyboard(editor.textView);
                        return;
                    }
                    return;
                }
                default: {
                    Context context = editor.getContext();
                    if (!((Activity) context).isFinishing()) {
                        ImageUtils.hideKeyboard(editor.textView);
                        return;
                    }
                    return;
                }
            }
        }

    }
