/*
 * Animation callbacks for swapping a gallery viewer's mode icon. The incoming icon (kind 1) is
 * made visible as its animation starts; the outgoing one (kind 0) is set GONE when its animation
 * ends. Only the end of the incoming animation reaches the subclass, reading its binding and then
 * calling its updateViews.
 */
package listeners;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.appcompat.widget.l1_2;

/** Mode-icon swap of a gallery viewer: kind 0 the icon going out, kind 1 the icon coming in. */
public abstract class ModeIconAnimationListener implements Animation.AnimationListener {
    public final ImageView icon;
    public final int kind;

    public ModeIconAnimationListener(ImageView icon, int kind) {
        this.icon = icon;
        this.kind = kind;
    }

    /** The viewer's binding, read when the incoming icon's animation ends. */
    public abstract l1_2 binding();

    public abstract void updateViews();

    @Override
    public void onAnimationStart(Animation animation) {
        if (kind == 1) {
            icon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Kind 0 stops here, so the outgoing animation never reads the binding or refreshes.
        if (kind == 0) {
            icon.setVisibility(View.GONE);
            return;
        }
        ((ImageView) binding().d).setEnabled(true);
        ((ImageView) binding().e).setEnabled(true);
        // Runs last, after both ImageViews are enabled.
        updateViews();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
