/*
 * Dispatches a PackViewer button by the kind it was built with: close asks the
 * GalleryActionHandler's presenter to go back, the two mode kinds set previewMode and refresh,
 * apply loads the selected part, and previous or next step the part adapter's selection by one.
 */
package listeners;

import android.view.View;

import app.gallery.ThumbnailAdapter;
import app.selbezo.ui.GalleryActionHandler;
import ru.quavilio.hag_selbezo.gallery_viewer.widget.PackViewer;

/** PackViewer buttons: 0 close, 1 preview mode, 2 list mode, 3 apply, 4 previous, 5 next part. */
public class PackClickListener implements View.OnClickListener {
    public final PackViewer viewer;
    public final int kind;

    public PackClickListener(PackViewer viewer, int kind) {
        this.viewer = viewer;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // The pack viewer is a screen of its own (11): closing goes back.
                if (viewer.listener != null) {
                    ((GalleryActionHandler) viewer.listener).presenter.goBack();
                }
                return;
            case 1:
            case 2:
                // Kind 1 turns preview on and kind 2 turns it off.
                viewer.previewMode = kind == 1;
                viewer.updateMode(true);
                return;
            case 3:
                viewer.loadSelectedPart(true);
                return;
            default:
                ThumbnailAdapter adapter = viewer.partAdapter;
                int position = adapter.selectedPosition + (kind == 4 ? -1 : 1);
                // Unlike the gallery, parts start at index 0: with selectedPosition 0, previous
                // gives -1 and is ignored, and next past the last item is ignored too.
                if (position < 0 || position >= adapter.items.size()) {
                    return;
                }
                viewer.loadPreview((String) adapter.items.get(position), position, false);
        }
    }
}
