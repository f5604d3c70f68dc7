/*
 * Bakes the stickers or text stickers into the edited image on a worker thread, then applies the
 * result on the UI thread. The picture is redrawn at the image view's size, with the image drawn
 * through the view's image matrix and each sticker through its own matrix, so the result matches
 * the screen. On the UI thread the new image is stored and every sticker of the layer is removed.
 * Then the follow-up runnable, or DEFAULT mode, takes over.
 */
package imageeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.Map;

import app.imageeditor.BaseStickerView;
import ru.quavilio.hag_selbezo.image_editor.widget.image_editor.ImageEditor;
import stickers.StickerItem;

/** Draws the stickers (kind 0) or the text stickers (kind 1) into the edited image off the UI thread. */
public class CommitModeThread extends Thread {
    public final ImageEditor editor;
    public final Runnable actionRunnable;
    public final int kind;
    // Progress shown by app.imageeditor.EditorUiRunnable while a commit runs (unset here).
    public o2.Snackbar progressDialog;

    public CommitModeThread(ImageEditor editor, Runnable actionRunnable, int kind) {
        this.editor = editor;
        this.actionRunnable = actionRunnable;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 0 picks the text layer.
        final BaseStickerView layer = kind == 0 ? editor.stickerView : editor.textView;
        Bitmap image = (Bitmap) editor.viewModel.image.getValue();
        Bitmap result = null;
        int width = editor.imageView.getWidth();
        int height = editor.imageView.getHeight();
        // With no image or an unmeasured view no bitmap is made, yet the UI step below still
        // clears the layer and continues.
        if (image != null && width > 0 && height > 0) {
            // The result is the editor's picture as shown: the image where imageView shows it, then
            // the stickers at their view coordinates.
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(image, editor.imageView.getImageMatrix(), null);
            // Iterates a snapshot of the bank rather than the live map, and skips entries without
            // a bitmap.
            for (StickerItem item : new ArrayList<>(layer.getBank().values())) {
                if (item != null && item.bitmap != null) {
                    canvas.drawBitmap(item.bitmap, item.getMatrix(), null);
                }
            }
        }

        final Bitmap committed = result;
        ImageEditor.runOnUiThread(editor, () -> {
            if (committed != null) {
                editor.viewModel.image.setValue(committed);
                editor.hasPendingChanges = true;
            }
            // Copies the entries first, since the loop removes stickers from the same layer it
            // walks.
            for (Map.Entry<Integer, StickerItem> entry : new ArrayList<>(layer.getBank().entrySet())) {
                layer.removeSticker(entry.getKey());
            }
            layer.invalidate();
            if (actionRunnable != null) {
                actionRunnable.run();
            } else {
                editor.setMode(ImageEditor.Mode.DEFAULT);
            }
        });
    }
}
