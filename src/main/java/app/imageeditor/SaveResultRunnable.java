/*
 * UI-thread half of saving for SaveImageThread. Action 0 shows progress and locks the editor.
 * Action 1 shows an out-of-memory toast. Action 2 restores the UI and reports a failed save. Any
 * other action marks the save done and, when the editor has a settings reference and the presenter
 * has an activity, updates the stored gallery list and the gallery adapter and then shows the
 * saved dialog.
 */
package app.imageeditor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.Iterator;

import adapter.GalleryAdapter;
import adapter2.Adapter;
import alert.AlertDialogBuilder;
import app.dialog.ActionClickListener;
import app.dialog.ImageEditorClickListener;
import app.dialog.PackDialogs;
import app.gesture.TextPanelSelector;
import app.selbezo.ui.MainPresenter;
import app.prefs.AppPreferences;
import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.activity.Selbezo;
import ru.quavilio.hag_selbezo.image_editor.widget.image_editor.ImageEditor;
import ru.quavilio.hag_selbezo.model.ImageEditorGalleryItem;
import views.ViewFinder;

    public final class SaveResultRunnable implements Runnable {
        public final SaveImageThread saveThread;
        public final int action;

        public SaveResultRunnable(SaveImageThread saveThread, int action) {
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
                    ImageEditor.blockInput(editor);
                    return;
                }
                case 1: {
                    Context applicationContext = saveThread.editor.getContext().getApplicationContext();
                    Toast.makeText(applicationContext, R.string.image_out_of_memory, Toast.LENGTH_LONG).show();
                    return;
                }
                // Failure undoes everything action 0 did, so the editor is usable again.
                case 2: {
                    saveThread.progressDialog.dismiss(3);
                    ImageEditor editor = saveThread.editor;
                    editor.setSettingsEnabled(true);
                    ImageEditor.unblockInput(editor);
                    Context appContext = editor.getContext().getApplicationContext();
                    Toast.makeText(appContext, R.string.image_save_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Success: the UI is restored and pending changes cleared before the gallery work,
                // so both happen even when the early return below is taken.
                default: {
                    saveThread.progressDialog.dismiss(3);

                    ImageEditor editor = saveThread.editor;
                    editor.hasPendingChanges = false;
                    ImageEditor.unblockInput(editor);
                    editor.setSettingsEnabled(true);

                    if (editor.settingsRef != null) {
                        TextPanelSelector settingsRef = editor.settingsRef;
                        String imageName = editor.backgroundPath;
                        String background = editor.currentBackground;

                        MainPresenter presenter = settingsRef.activity.presenter;

                        // With no activity attached, only the UI restore above takes effect.
                        if (presenter.activityRef == null) {
                            return;
                        }

                        AppPreferences sharedPrefs = AppPreferences.getInstance();
                        ArrayList editorGallery = sharedPrefs.editorGallery;

                        // Linear search of the persisted list by image name. In the save flow that
                        // name is backgroundPath, which SaveImageThread sets before it posts
                        // success.
                        Iterator iterator = editorGallery.iterator();

                        // Update the stored gallery entry for this image, or add a new one.
                        ImageEditorGalleryItem imageEditorGalleryItem = null;
                        boolean found = false;
                        while (iterator.hasNext()) {
                            ImageEditorGalleryItem item = (ImageEditorGalleryItem) iterator.next();

                            if (item.getImage().equals(imageName)) {
                                item.setBackground(background);

                                // The whole in-memory list is re-encoded and stored under the key,
                                // replacing the old value, so the stored list and the list in
                                // memory stay in step.
                                String encodedList = new Adapter(19).encodeList(editorGallery);

                                sharedPrefs.putString2("PREF_IMAGE_EDITOR_GALLERY", encodedList);

                                imageEditorGalleryItem = item;
                                found = true;
                                break;
                            }
                        }
                        // No match: a new entry is appended and the list is stored the same way.
                        if (!found) {
                            imageEditorGalleryItem = new ImageEditorGalleryItem(imageName, background);
                            editorGallery.add(imageEditorGalleryItem);

                            String encodedList2 = new Adapter(19).encodeList(editorGallery);

                            sharedPrefs.putString2("PREF_IMAGE_EDITOR_GALLERY", encodedList2);
                        }

                        GalleryAdapter galleryAdapter = presenter.galleryAdapter;
                        ArrayList galleryAdapterItems = galleryAdapter.items;

                        // contains and indexOf use the item's equals. A new item is appended and
                        // announced at its index, and an existing one is announced as changed.
                        if (!galleryAdapterItems.contains(imageEditorGalleryItem)) {
                            galleryAdapterItems.add(imageEditorGalleryItem);
                            galleryAdapter.notifyItemInserted(galleryAdapterItems.indexOf(imageEditorGalleryItem));
                        } else {
                            galleryAdapter.notifyItemChanged(galleryAdapterItems.indexOf(imageEditorGalleryItem));
                        }

                        ((Selbezo) presenter.activityRef).setGalleryVisible(presenter.galleryAdapter.items.size() > 0);

                        PackDialogs packDialogs = presenter.dialogs;
                        // Any open dialog is dismissed before the saved dialog is built.
                        packDialogs.dismissDialog();
                        Selbezo selbezo = packDialogs.activity;

                        // The required views are looked up in a nested order, and i2 ends up
                        // holding the id of the first one missing. For example, if
                        // saved_btn_gallery is absent, i2 becomes i3 and the exception names that
                        // id.
                        View inflate = LayoutInflater.from(selbezo).inflate(R.layout.dialog_image_saved, null, false);

                        int i2 = R.id.saved_btn_continue;
                        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.saved_btn_continue);
                        if (linearLayout != null) {
                            int i3 = R.id.saved_btn_gallery;
                            LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.saved_btn_gallery);
                            if (linearLayout2 != null) {
                                int i4 = R.id.dialog_btn_share;
                                LinearLayout linearLayout3 = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.dialog_btn_share);
                                if (linearLayout3 != null) {
                                    int i5 = R.id.dialog_btn_close;
                                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(inflate, R.id.dialog_btn_close);
                                    if (appCompatImageView != null) {
                                        FrameLayout frameLayout = (FrameLayout) inflate;
                                        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(selbezo);

                                        alertDialogBuilder.params.mView = frameLayout;

                                        // Close, share, gallery and continue each get their own
                                        // listener. Only share receives the saved gallery item.
                                        appCompatImageView.setOnClickListener(new ActionClickListener(packDialogs, 22));

                                        linearLayout3.setOnClickListener(new ImageEditorClickListener(packDialogs, imageEditorGalleryItem, 4));

                                        linearLayout2.setOnClickListener(new ActionClickListener(packDialogs, 23));

                                        linearLayout.setOnClickListener(new ActionClickListener(packDialogs, 24));

                                        packDialogs.showDialog(alertDialogBuilder);
                                        return;
                                    }
                                    i2 = i5;
                                } else {
                                    i2 = i4;
                                }
                            } else {
                                i2 = i3;
                            }
                        }
                        // Reached only when a required child view is missing from the inflated
                        // layout.
                        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
                    }
                    return;
                }
            }
        }
    }
