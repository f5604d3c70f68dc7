/*
 * Background thread that either loads the editor's image from its file or writes the current image
 * to a PNG file. It reports each stage to the UI thread through ImageEditor.runOnUiThread:
 * ImageEditorPostRunnable for load progress, DeferredTask for load errors, and SaveResultRunnable
 * for save progress and results. The progress bar is created in the constructor, before start(),
 * so the runnables posted from run() can always reach it. The editor's backgroundPath links the
 * two paths: loading reads it, and saving may set it.
 */
package app.imageeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.gesture.DeferredTask;
import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.image_editor.widget.image_editor.ImageEditor;
import storage.FileUtils;
import utils.ImageUtils;

    // Action 0 reloads the image from its file; any other action saves the current image.
    public final class SaveImageThread extends Thread {
        public final ImageEditor editor;
        public final o2.Snackbar progressDialog;
        public final int action;

        public SaveImageThread(ImageEditor editor, int action) {
            super();
            this.action = action;
            // Only action 1 gets the saving message. Every other action, including the load action
            // 0, gets the loading message.
            switch (action) {
                case 1:
                    this.editor = editor;
                    progressDialog = o2.Snackbar.make(editor, editor.getContext().getString(R.string.image_saving), -2);
                    return;
                default:
                    this.editor = editor;
                    progressDialog = o2.Snackbar.make(editor, editor.getContext().getString(R.string.image_loading), -2);
                    return;
            }
        }

        @Override
        public final void run() {
            switch (action) {
                case 0: {
                    // The progress bar and the disabled settings are posted before any file work
                    // begins.
                    ImageEditorPostRunnable runnable = new ImageEditorPostRunnable(this, 0);
                    ImageEditor editor = this.editor;
                    ImageEditor.runOnUiThread(editor, runnable);
                    File oldFile = FileUtils.getImageFile(editor.getContext(), editor.backgroundPath);
                    if (oldFile != null && oldFile.exists()) {
                        // The half-screen width and height are passed as the target size for
                        // decoding.
                        Bitmap bitmap = ImageUtils.decodeBitmap(
                                editor.getContext(), Uri.fromFile(oldFile),
                                ImageUtils.getScreenWidth() / 2,
                                ImageUtils.getScreenHeight() / 2);
                        if (bitmap == null) {
                            ImageEditor.runOnUiThread(editor, new DeferredTask(this, R.string.image_load_failed, 3));
                        } else {
                            // A result of 2 posts an out-of-memory message and 0 posts completion.
                            // Any other result posts nothing from here, so the progress bar stays
                            // up.
                            int result = editor.viewModel.setImage(bitmap);
                            if (result == 2) {
                                ImageEditor.runOnUiThread(editor, new DeferredTask(this, R.string.image_out_of_memory, 3));
                            } else if (result == 0) {
                                ImageEditor.runOnUiThread(editor, new ImageEditorPostRunnable(this, 1));
                            }
                        }
                    } else {
                        ImageEditor.runOnUiThread(editor, new DeferredTask(this, R.string.image_load_failed, 3));
                    }
                    return;
                }
                default: {
                    // Save path: action 0 of SaveResultRunnable shows progress and blocks input
                    // before the file is chosen.
                    SaveResultRunnable saveRunnable = new SaveResultRunnable(this, 0);
                    ImageEditor editor = this.editor;
                    ImageEditor.runOnUiThread(editor, saveRunnable);
                    File file = null;
                    // Without a background path, a new file is made in the app's files directory
                    // under "Image editor gallery". It is named by the current time to the second
                    // with no extension, so two saves in the same second use the same file.
                    if (editor.backgroundPath == null) {
                        Context context = editor.getContext();
                        if (context != null) {
                            File dir = new File(context.getFilesDir(), "Image editor gallery");
                            // If the directory is missing and cannot be created, file stays null
                            // and the save ends in result 2.
                            if (!dir.exists() && !dir.mkdirs()) {
                                dir = null;
                            }
                            if (dir != null) {
                                String fileName = new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
                                file = new File(dir, fileName);
                            }
                        }
                    } else {
                        file = FileUtils.getImageFile(editor.getContext(), editor.backgroundPath);
                    }
                    saveBlock:
                    {
                        if (file != null) {
                            // The new name is stored before the write, so it is kept even when the
                            // write fails and a later save reuses the same file.
                            if (editor.backgroundPath == null) {
                                editor.backgroundPath = file.getName();
                            }
                            Bitmap bitmap = (Bitmap) editor.viewModel.image.getValue();
                            if (bitmap != null) {
                                // Try-with-resources closes the stream on every path. PNG is
                                // lossless, so the quality value has no effect.
                                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                                } catch (IOException e) {
                                    // An IOException, including a failure to open the file, ends
                                    // in result 2.
                                    break saveBlock;
                                } catch (OutOfMemoryError e) {
                                    // Out of memory posts its toast first and then also falls
                                    // through to result 2.
                                    ImageEditor.runOnUiThread(editor, new SaveResultRunnable(this, 1));
                                    break saveBlock;
                                }
                                // Only a write that completes posts result 3, which
                                // SaveResultRunnable handles in its default branch.
                                ImageEditor.runOnUiThread(editor, new SaveResultRunnable(this, 3));
                                return;
                            }
                        }
                    }
                    // A null file, a null bitmap, an IOException and out of memory all end here.
                    ImageEditor.runOnUiThread(editor, new SaveResultRunnable(this, 2));
                    return;
                }
            }
        }
    }
