/*
 * Dispatches a GalleryViewer button by the kind it was built with: close notifies the viewer's
 * listener, the two mode kinds set previewMode and refresh, apply loads the selected skin, and
 * previous or next step the skin adapter's selection by one.
 */
package listeners;

import android.view.View;

import app.gallery.ThumbnailAdapter;
import app.selbezo.ui.SkinActionHandler;
import ru.quavilio.hag_selbezo.gallery_viewer.widget.GalleryViewer;

/** GalleryViewer buttons: 0 close, 1 preview mode, 2 list mode, 3 apply, 4 previous, 5 next. */
public class GalleryClickListener implements View.OnClickListener {
    public final GalleryViewer viewer;
    public final int kind;

    public GalleryClickListener(GalleryViewer viewer, int kind) {
        this.viewer = viewer;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // With no listener set, close does nothing.
                if (viewer.listener != null) {
                    ((SkinActionHandler) viewer.listener).onGalleryClosed();
                }
                return;
            case 1:
            case 2:
                // Kind 1 turns preview on and kind 2 turns it off before updateMode(true)
                // refreshes.
                viewer.previewMode = kind == 1;
                viewer.updateMode(true);
                return;
            case 3:
                viewer.loadSelectedSkin(true);
                return;
            default:
                // Mode 0 keeps the add cell at position 0, so skins start at 1.
                ThumbnailAdapter adapter = viewer.skinAdapter;
                int position = adapter.selectedPosition + (kind == 4 ? -1 : 1);
                int first = adapter.mode == 1 ? 0 : 1;
                // Example: in mode 0 with selectedPosition 1, previous gives 0, below first, so
                // nothing loads; next from the last index reaches size and is ignored too.
                if (position < first || position >= adapter.items.size()) {
                    return;
                }
                viewer.loadSkin((String) adapter.items.get(position), position, false);
        }
    }
}
