/*
 * Ties ModeIconAnimationListener to a GalleryViewer: the base class reads this viewer's binding
 * when the incoming icon's animation ends, then calls the viewer's updateViews to refresh it.
 */
package listeners;

import android.widget.ImageView;

import androidx.appcompat.widget.l1_2;

import ru.quavilio.hag_selbezo.gallery_viewer.widget.GalleryViewer;

/** Mode-icon swap of GalleryViewer. */
public class GalleryAnimationListener extends ModeIconAnimationListener {
    public final GalleryViewer viewer;

    public GalleryAnimationListener(GalleryViewer viewer, ImageView icon, int kind) {
        super(icon, kind);
        this.viewer = viewer;
    }

    @Override
    public l1_2 binding() {
        return viewer.binding;
    }

    @Override
    public void updateViews() {
        viewer.updateViews();
    }
}
