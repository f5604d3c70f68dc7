/*
 * Routes a click to one of several actions picked by the integer type, so one listener class
 * serves many buttons. Both target and argument are cast inside each case, so the pair given to
 * the constructor must match the type, or the click throws ClassCastException. Type 0 builds and
 * shows the gallery item options dialog. Type 1 opens a pack dialog, type 2 hands loaded bytes to
 * a presenter, type 3 commits a pending skin file into two adapters and type 4 opens a saved file.
 * Any other value runs a wrapped listener and then dismisses a message bar.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import java.lang.ref.WeakReference;

import alert.AlertDialogBuilder;
import contract.ActivityRef;
import app.dialog.ActionClickListener;
import app.dialog.PackDialogs;
import app.dialog.ImageEditorClickListener;
import app.gallery.MediaAdapter;
import app.gallery.ThumbnailAdapter;
import messagebar.BaseBar;
import messagebar.MessageBar;
import app.selbezo.ui.GalleryActionHandler;
import app.selbezo.ui.MainPresenter;
import app.selbezo.ui.PresenterHolder;
import skin.BitmapLoadRequest;
import utils.ImageUtils;
import views.ViewFinder;

import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.activity.Selbezo;
import ru.quavilio.hag_selbezo.gallery_viewer.widget.GalleryViewer;
import ru.quavilio.hag_selbezo.model.ImageEditorGalleryItem;
import ru.quavilio.hag_selbezo.model.PackGalleryItem;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Picks the switch case in onClick; any value outside 0 to 4 falls to the default branch.
     */
    public final int type;
    /**
     * Its class depends on type: PresenterHolder for 0, GalleryActionHandler for 1,
     * BitmapLoadRequest for 2, GalleryViewer for 3, MainPresenter for 4 and MessageBar otherwise.
     */
    public final Object target;
    /**
     * Its class also depends on type: ImageEditorGalleryItem, PackGalleryItem, byte array,
     * MessageBar, String path, or another DispatchClickListener in the default case.
     */
    public final Object argument;

    public DispatchClickListener(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        Object argument = this.argument;
        Object target = this.target;
        switch (type) {
            case 0: {
                MainPresenter mainPresenter = ((PresenterHolder) target).presenter;
                // With no activity reference nothing is shown and the click is ignored.
                if (mainPresenter.activityRef != null) {
                    PackDialogs dialogManager = mainPresenter.dialogs;
                    // Any open dialog is closed first, so the new one replaces it rather than
                    // stacking on it.
                    dialogManager.dismissDialog();
                    Selbezo activity = dialogManager.activity;
                    View root = LayoutInflater.from(activity).inflate(R.layout.dialog_gallery_item, null, false);
                    // Id reported when a required view is missing from the layout
                    int missingId = R.id.gallery_item_btn_delete;
                    // Each required view is looked up in turn, and missingId moves ahead before
                    // each lookup, so a null result leaves missingId naming exactly that view.
                    LinearLayout firstOption = (LinearLayout) ViewFinder.findChildViewById(root, R.id.gallery_item_btn_delete);
                    if (firstOption != null) {
                        missingId = R.id.gallery_item_btn_edit;
                        LinearLayout secondOption = (LinearLayout) ViewFinder.findChildViewById(root, R.id.gallery_item_btn_edit);
                        if (secondOption != null) {
                            missingId = R.id.dialog_btn_share;
                            LinearLayout thirdOption = (LinearLayout) ViewFinder.findChildViewById(root, R.id.dialog_btn_share);
                            if (thirdOption != null) {
                                missingId = R.id.dialog_btn_close;
                                AppCompatImageView closeButton = (AppCompatImageView) ViewFinder.findChildViewById(root, R.id.dialog_btn_close);
                                if (closeButton != null) {
                                    // The inflated root has to be a FrameLayout for this cast to
                                    // work.
                                    FrameLayout layout = (FrameLayout) root;
                                    AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                                    builder.params.mView = layout;
                                    closeButton.setOnClickListener(new ActionClickListener(dialogManager, 3));
                                    ImageEditorGalleryItem item = (ImageEditorGalleryItem) argument;
                                    // All three options act on the same item and differ only by
                                    // the codes 0, 1 and 2 given to ImageEditorClickListener.
                                    firstOption.setOnClickListener(new ImageEditorClickListener(dialogManager, item, 0));
                                    secondOption.setOnClickListener(new ImageEditorClickListener(dialogManager, item, 1));
                                    thirdOption.setOnClickListener(new ImageEditorClickListener(dialogManager, item, 2));
                                    // The return skips the exception below, which is reached only
                                    // when one of the four lookups came back null.
                                    dialogManager.showDialog(builder);
                                    return;
                                }
                            }
                        }
                    }
                    String resourceName = root.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                break;
            }
            // For type 1, argument must be a PackGalleryItem. It goes straight to the handler's
            // showPackDialog.
            case 1:
                ((GalleryActionHandler) target).showPackDialog((PackGalleryItem) argument);
                break;
            case 2:
                BitmapLoadRequest bitmapLoadRequest = (BitmapLoadRequest) target;
                // The presenter is held weakly. If it has already been collected, the bytes are
                // dropped without an error.
                PresenterHolder presenterHolder = (PresenterHolder) ((WeakReference) bitmapLoadRequest.presenterRef).get();
                if (presenterHolder != null) {
                    int i = bitmapLoadRequest.index;
                    presenterHolder.presenter.onSkinPartLoaded(i, (byte[]) argument);
                }
                break;
            case 3:
                GalleryViewer galleryViewer = (GalleryViewer) target;
                // A commit happens only when a skin model is pending and either an index is set or
                // no file name is set. For example, a file name with selectedIndex -1 skips the
                // commit. In every case the message bar in argument is then dismissed with code 3.
                if (galleryViewer.skinModel != null && (galleryViewer.selectedIndex != -1 || galleryViewer.selectedFileName == null)) {
                    // Writes the pending file and puts it back into both adapters at its index
                    ImageUtils.saveSkinFile(galleryViewer.getContext(), galleryViewer.skinModel, galleryViewer.selectedFileName);
                    MediaAdapter mediaAdapter = galleryViewer.galleryAdapter;
                    String fileName = galleryViewer.selectedFileName;
                    int index = galleryViewer.selectedIndex;
                    // The same name goes in at the same index in both adapters, so their positions
                    // stay matched. notifyItemInserted updates only that row.
                    mediaAdapter.items.add(index, fileName);
                    mediaAdapter.notifyItemInserted(index);
                    ThumbnailAdapter thumbnailAdapter = galleryViewer.skinAdapter;
                    String thumbnailName = galleryViewer.selectedFileName;
                    int thumbnailIndex = galleryViewer.selectedIndex;
                    thumbnailAdapter.items.add(thumbnailIndex, thumbnailName);
                    thumbnailAdapter.notifyItemInserted(thumbnailIndex);
                    // The new thumbnail becomes the selected one.
                    thumbnailAdapter.setSelectedPosition(thumbnailIndex);
                    if (galleryViewer.previewMode) {
                        galleryViewer.showPreview();
                    }
                    // The pending state is cleared so that a later click cannot insert the same
                    // file again.
                    galleryViewer.selectedIndex = -1;
                    galleryViewer.skinModel = null;
                    galleryViewer.selectedFileName = null;
                }
                ((MessageBar) argument).dispatchDismiss(3);
                break;
            case 4:
                ActivityRef activityRef = ((MainPresenter) target).activityRef;
                // target must be a MainPresenter, and its activity reference must be a Selbezo.
                // The path is opened with the flag true.
                if (activityRef != null) {
                    ImageUtils.openSavedFile((Selbezo) activityRef, (String) argument, true);
                }
                break;
            default:
                // Runs the wrapped listener, then dismisses the bar
                BaseBar bar = (MessageBar) target;
                ((DispatchClickListener) argument).onClick(view);
                // The dismiss runs after the wrapped listener returns. If that listener throws,
                // the bar stays.
                bar.dispatchDismiss(1);
                break;
        }
    }
}
