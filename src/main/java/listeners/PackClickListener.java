package listeners;

import android.view.View;

import app.gallery.ThumbnailAdapter;
import app.selbezo.ui.GalleryActionHandler;
import app.selbezo.ui.MainPresenter;
import ru.quavilio.hag_selbezo.activity.Selbezo;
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
                if (viewer.listener != null) {
                    MainPresenter presenter = ((GalleryActionHandler) viewer.listener).presenter;
                    if (presenter.activityRef != null) {
                        ((Selbezo) presenter.activityRef).galleryDialog.dismiss();
                    }
                }
                return;
            case 1:
            case 2:
                viewer.previewMode = kind == 1;
                viewer.updateMode(true);
                return;
            case 3:
                viewer.loadSelectedPart(true);
                return;
            default:
                ThumbnailAdapter adapter = viewer.partAdapter;
                int position = adapter.selectedPosition + (kind == 4 ? -1 : 1);
                if (position < 0 || position >= adapter.items.size()) {
                    return;
                }
                viewer.loadPreview((String) adapter.items.get(position), position, false);
        }
    }
}
