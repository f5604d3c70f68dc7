/*
 * Handles the actions offered for one image-editor gallery item in a PackDialogs dialog. The
 * action code, fixed at construction, picks one of four jobs. It can post a delayed task for the
 * item, open the item in the image editor, load it through the controller, or delete the item.
 * Every branch dismisses the dialog first. The branches that touch the activity do nothing more
 * when presenter.activityRef is null.
 */
package app.dialog;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import adapter.GalleryAdapter;
import app.gesture.SelbezoTask;
import app.imageeditor.SaveImageThread;
import app.selbezo.ui.GalleryActionHandler;
import app.selbezo.ui.MainPresenter;
import app.prefs.AppPreferences;
import ru.quavilio.hag_selbezo.customview.SkinRenderSurfaceView;
import files.FileUtils;
import contract.ActivityRef;
import adapter2.Adapter;
import ru.quavilio.hag_selbezo.activity.Selbezo;
import ru.quavilio.hag_selbezo.image_editor.widget.image_editor.ImageEditor;
import ru.quavilio.hag_selbezo.model.ImageEditorGalleryItem;

public final class ImageEditorClickListener implements View.OnClickListener {
    /**
     * Code 0 posts a task, 1 opens the editor, 2 and any unlisted value load via the controller,
     * and 3 deletes.
     */
    public final int action;
    public final PackDialogs owner;
    /**
     * The gallery entry every action works on; it is passed on to tasks and also used for the
     * equality lookups in the delete branch.
     */
    public final ImageEditorGalleryItem item;

    public ImageEditorClickListener(PackDialogs packDialogs, ImageEditorGalleryItem imageEditorGalleryItem, int i) {
        this.action = i;
        this.owner = packDialogs;
        this.item = imageEditorGalleryItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PackDialogs packDialogs = this.owner;
                packDialogs.dismissDialog();
                GalleryActionHandler galleryActionHandler = packDialogs.controller;
                if (galleryActionHandler.presenter.activityRef != null) {
                    // SelbezoTask(controller, 12, item) runs 100 ms after the dialog is dismissed.
                    new Handler(Looper.getMainLooper()).postDelayed(new SelbezoTask(galleryActionHandler, 12, this.item), 100L);
                    return;
                }
                return;
            case 1:
                PackDialogs packDialogs2 = this.owner;
                packDialogs2.dismissDialog();
                MainPresenter mainPresenter = packDialogs2.controller.presenter;
                ActivityRef activityRef = mainPresenter.activityRef;
                if (activityRef != null) {
                    if (activityRef != null) {
                        // The screen being left is saved first; then rendering pauses and screen
                        // 12 is shown before the editor view appears.
                        mainPresenter.previousScreen = mainPresenter.currentScreen;
                        SkinRenderSurfaceView renderView = mainPresenter.renderView;
                        ((Selbezo) activityRef).pauseRendering(renderView);
                        mainPresenter.showScreen(12, false);
                    }
                    ((Selbezo) mainPresenter.activityRef).showImageEditor();
                    ActivityRef activityRef2 = mainPresenter.activityRef;
                    ImageEditorGalleryItem imageEditorGalleryItem2 = this.item;
                    String image = imageEditorGalleryItem2.getImage();
                    String background = imageEditorGalleryItem2.getBackground();
                    ImageEditor imageEditor = ((Selbezo) activityRef2).imageEditor;
                    // reset runs before the item's fields are assigned, so the new paths are set
                    // after the editor is cleared.
                    imageEditor.reset();
                    imageEditor.backgroundPath = image;
                    imageEditor.currentBackground = background;
                    imageEditor.loadBackground(background);
                    Thread loadThread = imageEditor.loadThread;
                    // a running load is cancelled, then the chosen image's load starts
                    if (loadThread != null && loadThread.isAlive()) {
                        imageEditor.loadThread.interrupt();
                        imageEditor.loadThread = null;
                    }
                    (imageEditor.loadThread = new SaveImageThread(imageEditor, 0)).start();
                    return;
                }
                return;
            case 2:
                PackDialogs packDialogs3 = this.owner;
                packDialogs3.dismissDialog();
                // Code 2 and the default branch behave the same: the item is handed to
                // controller.loadEditorImage.
                packDialogs3.controller.loadEditorImage(this.item);
                return;
            case 3:
                PackDialogs packDialogs4 = this.owner;
                packDialogs4.dismissDialog();
                MainPresenter mainPresenter2 = packDialogs4.controller.presenter;
                if (mainPresenter2.activityRef != null) {
                    AppPreferences appPreferences = AppPreferences.getInstance();
                    ArrayList arrayList = appPreferences.editorGallery;
                    ImageEditorGalleryItem imageEditorGalleryItem = this.item;
                    // The stored gallery is changed only when it holds an equal item. The whole
                    // remaining list is then re-encoded with Adapter(19) and saved under
                    // PREF_IMAGE_EDITOR_GALLERY.
                    if (arrayList.contains(imageEditorGalleryItem)) {
                        arrayList.remove(imageEditorGalleryItem);
                        appPreferences.putString2("PREF_IMAGE_EDITOR_GALLERY", new Adapter(19).encodeList(arrayList));
                    }
                    GalleryAdapter galleryAdapter = mainPresenter2.galleryAdapter;
                    // The index is taken before removal because notifyItemRemoved needs the item's
                    // former position; an index of -1 means the adapter never showed the item.
                    int indexOf = galleryAdapter.items.indexOf(imageEditorGalleryItem);
                    if (indexOf != -1) {
                        galleryAdapter.items.remove(imageEditorGalleryItem);
                        galleryAdapter.notifyItemRemoved(indexOf);
                    }
                    ((Selbezo) mainPresenter2.activityRef).setGalleryVisible(mainPresenter2.galleryAdapter.items.size() > 0);
                    Selbezo selbezo = (Selbezo) mainPresenter2.activityRef;
                    selbezo.getClass();
                    // The image file is deleted last. A null file is skipped, and the result of
                    // delete is ignored.
                    File imageFile = FileUtils.getFile(selbezo, imageEditorGalleryItem.getImage());
                    if (imageFile != null) {
                        imageFile.delete();
                        return;
                    }
                    return;
                }
                return;
            default:
                PackDialogs packDialogs5 = this.owner;
                packDialogs5.dismissDialog();
                packDialogs5.controller.loadEditorImage(this.item);
                return;
        }
    }
}
