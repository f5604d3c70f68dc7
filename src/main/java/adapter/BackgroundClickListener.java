/*
 * Handles a click on one background gallery entry, either deleting a user-added picture or making
 * the entry the current background. The mode chosen at construction picks the path: 0 deletes, and
 * any other value applies the entry. Both paths keep the preference keys PREF_CURRENT_BACKGROUND
 * and PREF_BACKGROUND_TYPE in step with the activity reached through the presenter's activityRef.
 * BackgroundViewHolder creates one listener with mode 0 for the delete button and one with mode 1
 * for the row itself.
 */
package adapter;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import adapter2.Adapter;
import app.prefs.AppPreferences;
import ru.quavilio.hag_selbezo.activity.Selbezo;
import ru.quavilio.hag_selbezo.model.BgGalleryItem;
import app.selbezo.ui.MainPresenter;
import app.selbezo.ui.SkinActionHandler;
import utils.BitmapUtils;

@SuppressWarnings("unused")
public final class BackgroundClickListener implements View.OnClickListener {

    /**
     * Only 0 selects the delete path; every other value falls to the switch default and applies
     * the background.
     */
    public final int mode;
    public final SkinActionHandler presenter;
    public final BgGalleryItem item;

    public BackgroundClickListener(SkinActionHandler presenter, BgGalleryItem item, int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                MainPresenter presenter = this.presenter.presenter;
                // With no activity attached, nothing happens: the file, the preferences and the
                // list are all left unchanged.
                if (presenter.activityRef != null) {
                    Selbezo mainActivity = (Selbezo) presenter.activityRef;
                    BgGalleryItem item = this.item;
                    // Builds <external Pictures dir>/Background gallery/<filename>; for an item
                    // named sky.jpg that is .../Pictures/Background gallery/sky.jpg.
                    String filename = mainActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                            + File.separator + "Background gallery"
                            + File.separator + item.filename();

                    File file = new File(filename);
                    // If the file is already gone, the preferences and the gallery list are not
                    // touched either.
                    if (file.exists()) {
                        BgGalleryItem currentBackground = AppPreferences.getInstance().getCurrentBackground();
                        // When the deleted entry is the current background, the stored choice is
                        // cleared and the type reset to 1, and the activity is updated to match,
                        // so it no longer relies on a file that is about to disappear.
                        if (currentBackground != null && currentBackground.filename().equals(item.filename())) {
                            AppPreferences.getInstance().removePref("PREF_CURRENT_BACKGROUND");
                            AppPreferences.getInstance().putInt2(1, "PREF_BACKGROUND_TYPE");
                            ((Selbezo) presenter.activityRef).setBackgroundBitmap(null);
                            ((Selbezo) presenter.activityRef).setBackgroundType(1);
                        }

                        // The result of delete() is ignored, so the list entry is removed even if
                        // the deletion failed.
                        file.delete();

                        GalleryAdapter adapter = ((Selbezo) presenter.activityRef).backgroundGallery.adapter;
                        if (adapter != null) {
                            ArrayList<BgGalleryItem> items = adapter.items;

                            Iterator<BgGalleryItem> iterator = items.iterator();
                            while (iterator.hasNext()) {
                                BgGalleryItem item1 = iterator.next();
                                // Only the first equal entry is removed, because of the break. Its
                                // index is read before iterator.remove() so that notifyItemRemoved
                                // gets the position the item held; indexOf finds that same
                                // position because iteration stopped at the first match.
                                if (item1.equals(item)) {
                                    int index = items.indexOf(item1);
                                    iterator.remove();
                                    adapter.notifyItemRemoved(index);
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
            }
            default: {
                SkinActionHandler actionHandler = this.presenter;
                BgGalleryItem item = this.item;
                // The preferences are written before the activity check, so the choice is stored
                // even when no activity is attached.
                AppPreferences.getInstance().putString2("PREF_CURRENT_BACKGROUND", Adapter.encodeObject(item));
                AppPreferences.getInstance().putInt2(2, "PREF_BACKGROUND_TYPE");

                MainPresenter presenter = actionHandler.presenter;
                if (presenter.activityRef != null) {
                    // The bitmap is loaded on the calling thread before it is handed to the
                    // activity.
                    Bitmap loadBackground = BitmapUtils.loadBackground(item, (Selbezo) presenter.activityRef);
                    ((Selbezo) presenter.activityRef).setBackgroundBitmap(loadBackground);
                    ((Selbezo) presenter.activityRef).setBackgroundType(2);
                }

                // Runs whether or not an activity was attached.
                presenter.updateView();
            }
        }
    }
}
