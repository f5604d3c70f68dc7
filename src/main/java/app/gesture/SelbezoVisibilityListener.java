/*
 * Shows or hides a target around one animation, with kind deciding what the target is and what
 * changes. For other kinds the target view is visible during the run and GONE afterwards. Kind 1
 * does nothing at start. At the end it swaps the holder's lock overlay for a cart icon and resets
 * the holder's transition.
 */
package app.gesture;

import android.view.View;
import android.view.animation.Animation;

import adapter.PackItemHolder;
import ru.quavilio.hag_selbezo.R;
import ru.quavilio.hag_selbezo.activity.Selbezo;

/**
 * Kind 0 expects an Selbezo, kind 1 a PackItemHolder, and any other kind a View.
 */
public final class SelbezoVisibilityListener implements Animation.AnimationListener {
    public final int kind;
    /**
     * Cast per kind inside each callback, so a target that does not match its kind fails only when
     * the animation runs.
     */
    public final Object target;

    public SelbezoVisibilityListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        switch (this.kind) {
            // Kind 0 only reveals rewardPulseView at start, and its end does nothing.
            case 0:
                ((Selbezo) this.target).rewardPulseView.setVisibility(View.VISIBLE);
                return;
            case 1:
                return;
            default:
                ((View) this.target).setVisibility(View.VISIBLE);
                return;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                // The lock overlay stays on screen for the whole animation and is replaced by the
                // ic_cart icon only once it ends.
                PackItemHolder packItemHolder = (PackItemHolder) this.target;
                packItemHolder.lockOverlay.setVisibility(View.GONE);
                packItemHolder.cartIcon.setVisibility(View.VISIBLE);
                packItemHolder.cartIcon.setImageResource(R.drawable.ic_cart);
                packItemHolder.transition.resetTransition();
                return;
            default:
                ((View) this.target).setVisibility(View.GONE);
                return;
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
        // Repeats need no handling for any kind.
        switch (this.kind) {
            case 0:
            default:
                return;
        }
    }
}
