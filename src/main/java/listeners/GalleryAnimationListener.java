package listeners;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import ru.quavilio.hag_selbezo.gallery_viewer.widget.GalleryViewer;

/** Mode-icon swap of GalleryViewer: kind 0 the icon going out, kind 1 the icon coming in. */
public class GalleryAnimationListener implements Animation.AnimationListener {
    public final GalleryViewer viewer;
    public final ImageView icon;
    public final int kind;

    public GalleryAnimationListener(GalleryViewer viewer, ImageView icon, int kind) {
        this.viewer = viewer;
        this.icon = icon;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (kind == 1) {
            icon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (kind == 0) {
            icon.setVisibility(View.GONE);
            return;
        }
        ((ImageView) viewer.binding.d).setEnabled(true);
        ((ImageView) viewer.binding.e).setEnabled(true);
        viewer.updateViews();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
