/*
 * Runs one of five deferred actions, picked by kind when run() executes; payload is the object
 * acted on and arg is an integer passed to that action. Kind 0 updates the category state of a
 * TextPanelSelector's activity. Kind 1 hands arg to a TypefaceReceiver. Kind 2 switches an
 * ImageEditor's mode and then restores sticker selection and the background. Kind 3 finishes a
 * SaveImageThread with a toast and re-enables settings, and any other kind passes arg to a
 * SideSheetBehavior. The payload's type must match the kind, or run() throws ClassCastException.
 */
package app.gesture;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.Iterator;
import java.util.Map;

import app.imageeditor.EditorActionRunnable;
import app.imageeditor.SaveImageThread;
import app.font.TypefaceReceiver;
import stickers.StickerItem;
import ru.quavilio.hag_selbezo.activity.Selbezo;
import ru.quavilio.hag_selbezo.image_editor.widget.image_editor.ImageEditor;
import ru.quavilio.hag_selbezo.image_editor.widget.image_editor.TextStickerView;

public final class DeferredTask implements Runnable {
    public final Object payload;
    public final int arg;
    public final int kind;

    /**
     * Stores the three values without checks, so a mismatched payload surfaces only when run()
     * casts it.
     */
    public DeferredTask(Object payload, int arg, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.arg = arg;
    }

    @Override
    public final void run() {
        int category = this.arg;
        Object owner = this.payload;
        switch (kind) {
            case 0:
                TextPanelSelector picker = (TextPanelSelector) owner;
                Selbezo activity = picker.activity;
                if (!activity.isFinishing()) {
                    // arg values 0 and 2 count as "none": arg 1 calls updateCategory(true), while
                    // arg 2 calls updateCategory(false); nothing happens once the activity is
                    // finishing.
                    final boolean isNone = (category == 2 || category == 0);
                    activity.updateCategory(!isNone);
                }
                break;

            case 1:
                TypefaceReceiver receiver = (TypefaceReceiver) owner;
                receiver.onResult(category);
                break;

            case 2:
                ImageEditor imageEditor = (ImageEditor) owner;
                // The editor's context is assumed to be an Activity; once it is finishing, the
                // whole kind-2 branch is skipped.
                if (!((Activity) imageEditor.getContext()).isFinishing()) {
                    // arg 0 to 3 chooses the action; any other arg changes no mode but still runs
                    // the mode checks below.
                    if (category == 0) {
                        Object selectedSticker = imageEditor.viewModel.image.getValue();
                        if (selectedSticker != null) {
                            EditorActionRunnable action = new EditorActionRunnable(imageEditor, 3);
                            // The action runs only when an image is set; in a non-zero mode it
                            // goes through commitMode instead of running directly.
                            if (imageEditor.mode != 0) {
                                imageEditor.commitMode(action);
                            } else {
                                action.run();
                            }
                        }
                    } else if (category == 1) {
                        imageEditor.enterBackgroundsMode();
                    } else if (category == 2) {
                        imageEditor.enterStickersMode();
                    } else if (category == 3) {
                        imageEditor.enterTextMode();
                    }

                    // These checks read mode after the step above may have changed it; in mode 2
                    // every sticker in stickerView is deselected.
                    if (imageEditor.mode == 2) {
                        Iterator<? extends Map.Entry<?, ?>> category_iter = imageEditor.stickerView.stickerModel.stickers.entrySet().iterator();
                        while (category_iter.hasNext()) {
                            StickerItem sticker = (StickerItem) category_iter.next().getValue();
                            if (sticker.selected) {
                                sticker.selected = false;
                            }
                        }
                    }
                    // In mode 3 an EditorActionRunnable of kind 5 is posted 100 ms later, and the
                    // first selected text sticker in map iteration order becomes textView's
                    // selectedSticker; with none selected it stays as it was.
                    if (imageEditor.mode == 3) {
                        imageEditor.postDelayed(new EditorActionRunnable(imageEditor, 5), 100);
                        StickerItem toSelect = null;
                        TextStickerView textView = imageEditor.textView;
                        Iterator<? extends Map.Entry<?, ?>> it = textView.stickerModel.stickers.entrySet().iterator();
                        while (it.hasNext()) {
                            StickerItem sticker = (StickerItem) it.next().getValue();
                            if (sticker.selected) {
                                toSelect = sticker;
                                break;
                            }
                        }
                        if (toSelect != null) {
                            textView.selectedSticker = toSelect;
                            textView.invalidate();
                        }
                    }
                    // Mode 1 loads pendingBackground and every other mode loads currentBackground.
                    if (imageEditor.mode == 1) {
                        imageEditor.loadBackground(imageEditor.pendingBackground);
                    } else {
                        imageEditor.loadBackground(imageEditor.currentBackground);
                    }
                }
                break;

            case 3:
                SaveImageThread saveThread = (SaveImageThread) owner;
                ImageEditor editor = saveThread.editor;
                Context context = editor.getContext();
                // arg is used as a string resource id; the toast uses the application context.
                Toast.makeText(context.getApplicationContext(), category, Toast.LENGTH_LONG).show();
                
                // When settingsRef is null the content refresh is skipped, but settings are still
                // re-enabled and the dialog dismissed.
                if (editor.settingsRef != null) {
                    editor.settingsRef.activity.presenter.refreshContent();
                }
                
                editor.setSettingsEnabled(true);
                saveThread.progressDialog.dismiss(3);
                break;

            default:
                SideSheetBehavior behavior = (SideSheetBehavior) owner;
                // When the view read here is null, nothing is passed to the behavior.
                View sheet = (View) behavior.p.get();
                if (sheet != null) {
                    behavior.t(sheet, category, false);
                }
                break;
        }
    }
}
