/*
 * Ties ModeIconAnimationListener to a PackViewer: the base class reads this viewer's binding when
 * the incoming icon's animation ends, then calls the viewer's updateViews to refresh it.
 */
package listeners;

import android.widget.ImageView;

import androidx.appcompat.widget.l1_2;

import ru.quavilio.hag_selbezo.gallery_viewer.widget.PackViewer;

/** Mode-icon swap of PackViewer. */
public class PackAnimationListener extends ModeIconAnimationListener {
    public final PackViewer viewer;

    public PackAnimationListener(PackViewer viewer, ImageView icon, int kind) {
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
